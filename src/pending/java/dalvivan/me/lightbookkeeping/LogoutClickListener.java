package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * One listener for two profile actions picked by actionId: 0 asks to sign out, 1 asks to log off
 * the account.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object receiver;

    private void handleClick(View view) {
        ProfileActivity profileActivity;
        ProfileActivity profileActivity2;
        DefaultDialogBehavior behavior = DefaultDialogBehavior.INSTANCE;
        switch (this.actionId) {
            case 1:
                profileActivity2 = (ProfileActivity) this.receiver;
                // One flag object, starting false, is shared by the risk view, neutral and
                // positive actions so they all see the same value.
                SerializableBoolean removeProfileToo = new SerializableBoolean();
                removeProfileToo.element = false;
                RiskLogoffAction riskLogoffAction = new RiskLogoffAction(profileActivity2, removeProfileToo);
                ProfileLogoffAction logoffAction = new ProfileLogoffAction(profileActivity2);
                LogOffDialogCallback logOffDialogCallback = new LogOffDialogCallback(profileActivity2);

                MaterialDialog materialDialog = new MaterialDialog(profileActivity2, behavior);
                MaterialDialog.title$default(materialDialog, SettingsStrings.user_log_out, null, 2);
                MaterialDialog.message$default(materialDialog, SettingsStrings.user_logoff_risk_tip, null, null, 6);
                // Back and outside taps cannot dismiss it, so the dialog closes only through its
                // buttons.
                materialDialog.cancelable(false);
                materialDialog.cancelOnTouchOutside = false;
                // The positive button stays disabled until the second confirmation is checked
                Dialogs.confirmWithCheck(materialDialog, SettingsStrings.second_confirm, null, false, new PositiveEnabledSetter(materialDialog), 2);
                Dialogs.setEnabled(materialDialog, ButtonType.POSITIVE, false);
                MaterialDialog.neutralButton$default(materialDialog, SettingsStrings.user_logoff_risk_view, null, new LogoutDialogAction(profileActivity2, riskLogoffAction, removeProfileToo, logOffDialogCallback, logoffAction), 2);
                MaterialDialog.negativeButton$default(materialDialog, SettingsStrings.cancel, null, new CancelDialogAction(materialDialog), 2);
                MaterialDialog.positiveButton$default(materialDialog, SettingsStrings.user_log_out, null, new LogoutRiskDialogCallback(materialDialog, profileActivity2, riskLogoffAction, removeProfileToo, logOffDialogCallback, logoffAction), 2);
                materialDialog.show();
                return;
            case 0:
                profileActivity = (ProfileActivity) this.receiver;
                MaterialDialog materialDialog2 = new MaterialDialog(profileActivity, behavior);
                MaterialDialog.title$default(materialDialog2, SettingsStrings.user_sign_out, null, 2);
                MaterialDialog.message$default(materialDialog2, SettingsStrings.user_sign_out_confirm_content, null, null, 6);
                // Cancel has no action of its own and only closes the dialog.
                MaterialDialog.negativeButton$default(materialDialog2, SettingsStrings.cancel, null, null, 6);
                MaterialDialog.positiveButton$default(materialDialog2, SettingsStrings.confirm, null, new SignOutConfirmAction(profileActivity), 2);
                materialDialog2.show();
                return;
            default:
                // Any other actionId ends in a NullPointerException.
                throw null;
        }
    }

    /**
     * For both known actions, receiver must be a ProfileActivity; the cast happens only on click.
     */
    public LogoutClickListener(int actionId, Object obj) {
        this.actionId = actionId;
        this.receiver = obj;
    }

    @Override
    public final void onClick(View view) {
        handleClick(view);
    }
}
