/*
 * Checks the password typed into the log-off dialog. When it is long enough, it asks the profile
 * view model to log out with that password and closes the dialog. It reaches the activity through
 * the LogOffDialogCallback that created it.
 */
package dalvivan.me.lightbookkeeping;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class PasswordInputCallback extends Lambda implements Function2 {
    public final MaterialDialog $this_show;
    public final LogOffDialogCallback this$0;

    public PasswordInputCallback(MaterialDialog materialDialog, LogOffDialogCallback logOffDialogCallback) {
        super(2);
        this.$this_show = materialDialog;
        this.this$0 = logOffDialogCallback;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridges the untyped Function2 call to the typed overload. Arguments of any other type
        // throw ClassCastException.
        invoke((MaterialDialog) obj, (CharSequence) obj2);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog materialDialog, CharSequence text) {
        Intrinsics.checkNotNullParameter(materialDialog, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(text, "text");
        String password = text.toString();
        // Passwords shorter than 8 characters are rejected.
        if (password.length() < 8) {
            // Short input only shows a long toast and leaves the dialog open so the user can
            // retry. For example, a 7-character password is rejected, and the message is formatted
            // with the limit 8.
            Activity activity = this.this$0.this$0;
            String string = activity.getString(R.string.user_password_input_short, Integer.valueOf(8));
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.user_\u2026User.MIN_PASSWORD_LENGTH)");
            UiUtilsKt.toastLong(activity, string, 0, 2);
            return;
        }
        this.this$0.this$0.getViewModel().logout(password);
        // Dismissal follows the logout request, so the dialog closes only on accepted input.
        this.$this_show.dismiss();
    }
}
