/*
 * Closes the version-update dialog. If the dialog's check prompt is ticked, it first turns
 * version-update reminders off in the app preferences.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.helper.versionupdate.UpdateVersionActivity;
import dalvivan.me.base.helper.versionupdate.VersionUpdate;

public final class UpdateReminderDismissAction extends LambdaBase implements Function1 {
    public final MaterialDialog $dialog;
    public final UpdateVersionActivity activity;
    public final VersionUpdate versionUpdate;

    public void invoke(MaterialDialog materialDialog) {
        Intrinsics.checkParameterIsNotNull(materialDialog, "it");
        // Only a ticked prompt writes, and then it writes false because it stores the negation; an
        // unticked prompt leaves the preference as it was.
        if (DialogUtils.isCheckPromptChecked(this.$dialog)) {
            UpdateVersionActivity updateActivity = this.activity;
            int i = UpdateVersionActivity.REQUEST_CODE;
            updateActivity.getAppPreferences().setReminderVersionUpdate(!DialogUtils.isCheckPromptChecked(this.$dialog));
        }
        // The dialog held in $dialog is dismissed on every call, not the parameter, which is only
        // null-checked.
        this.$dialog.dismiss();
    }

    @Override
    public Object invoke(Object obj) {
        invoke((MaterialDialog) obj);
        return Unit.INSTANCE;
    }

    public UpdateReminderDismissAction(MaterialDialog materialDialog, UpdateVersionActivity activity2, VersionUpdate versionUpdate2) {
        super(1);
        this.$dialog = materialDialog;
        this.activity = activity2;
        this.versionUpdate = versionUpdate2;
    }
}
