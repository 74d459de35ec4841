package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.EditText;

public final class WebDavSetupClickListener implements View.OnClickListener {
    public WebDavSetupClickListener(EditText editText, WebDavSettingsActivity context) {
        this.editText = editText;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        WebDavDialogs dialogs = WebDavDialogs.INSTANCE;
        WebDavSettingsActivity activity = context;
        EditText editText = this.editText;
        AppDialog dialog = new AppDialog(activity, null, 2);
        // The dialog is bound to the activity's lifecycle before it is built and shown.
        AppUtils.bindDialogLifecycle(dialog, activity);
        AppDialog.messageWithDefaults(dialog, StringIds.web_dav_use_jianguoyun, null, null, 6);
        // Confirming passes the activity and this listener's EditText on to WebDavConfirmCallback.
        AppDialog.positiveButtonWithDefaults(dialog, StringIds.confirm, null, new WebDavConfirmCallback(activity, editText), 2);
        dialog.show();
    }

    public final EditText editText;
    public final WebDavSettingsActivity context;
}
