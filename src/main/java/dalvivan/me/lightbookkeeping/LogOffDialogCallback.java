/*
 * Builds and shows the last log-off dialog on a ProfileActivity, which asks for the account
 * password before logging out. It is a Kotlin function object with no arguments: invoke runs
 * invoke2 and returns Unit. The length check and the logout call live in PasswordInputCallback,
 * which gets both the dialog and this object so it can reach the activity.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.input.DialogInputExtKt;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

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
        MaterialDialog logoffDialog = new MaterialDialog(this.this$0, MaterialDialog.getDEFAULT_BEHAVIOR());
        logoffDialog.title(R.string.user_logoff_last_step, null);
        logoffDialog.message(R.string.user_logoff_email_tip, null, null);
        // Together with the next line, this means the dialog can only be left through its buttons
        // or the input callback.
        logoffDialog.cancelable(false);
        logoffDialog.cancelOnTouchOutside(false);
        // 129: text input with the password variation
        DialogInputExtKt.input(logoffDialog, null, R.string.user_password_input_empty, null, null, 129, null, true, false, new PasswordInputCallback(logoffDialog, this));
        logoffDialog.negativeButton(R.string.cancel, null, null);
        logoffDialog.positiveButton(R.string.user_log_out, null, null).show();
    }
}
