package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class LogOffDialogCallback extends Lambda implements Function0 {
    public final ProfileActivity this$0;

    public LogOffDialogCallback(ProfileActivity activity) {
        super(0);
        this.this$0 = activity;
    }

    @Override
    public Object invoke() {
        invoke2();
        return Unit.INSTANCE;
    }

    public final void invoke2() {
        MaterialDialog logoffDialog = new MaterialDialog(this.this$0, null, 2);
        MaterialDialog.message$default(logoffDialog, R.string.user_logoff_last_step, null, 2);
        MaterialDialog.setTip(logoffDialog, R.string.user_logoff_email_tip, null, null, 6);
        // Back and outside taps are disabled. The dialog closes only through its buttons or after
        // an accepted password.
        logoffDialog.cancelable(false);
        logoffDialog.cancelOnTouchOutside = false;
        // 129: text input with the password variation
        DialogUtils.showInputDialog$default(logoffDialog, null, R.string.user_password_input_empty, null, null, 129, null, false, false, new PasswordInputCallback(logoffDialog, this), 237);
        // Cancel only closes the dialog; no password update is made.
        MaterialDialog.negativeButton$default(logoffDialog, R.string.cancel, null, null, 6);
        AppHelpers.showDialog$default(R.string.user_log_out, logoffDialog, null, null, 6);
    }
}
