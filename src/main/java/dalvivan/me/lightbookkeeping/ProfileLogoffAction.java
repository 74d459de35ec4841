/*
 * No-argument callback that, when invoked, builds and shows a confirmation dialog on the profile
 * activity that cannot be cancelled. Its confirm button calls ProfileActivity.loginWithQq with
 * that activity and 0, and its cancel button has no callback. The inner confirm action reaches the
 * activity through the outer instance, so it can only be created from a ProfileLogoffAction.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ProfileLogoffAction extends Lambda implements Function0 {
    public final ProfileActivity profileActivity;

    @Override
    public Object invoke() {
        showLogoffDialog();
        return Unit.INSTANCE;
    }

    public final void showLogoffDialog() {
        MaterialDialog dialog = new MaterialDialog(this.profileActivity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(StringRes.user_logoff_last_step, null);
        dialog.message(StringRes.user_logoff_third_auth_tip, null, null);
        // Back presses and taps outside can't close the dialog, so the user has to choose one of
        // the two buttons.
        dialog.cancelable(false);
        dialog.negativeButton(StringRes.cancel, null, null);
        // Each call builds a new confirm action, tied to this instance's activity.
        dialog.positiveButton(StringRes.confirm, null, new LogoffConfirmAction());
        dialog.show();
    }

    public final class LogoffConfirmAction extends Lambda implements Function1 {
        @Override
        public Object invoke(Object o) {
            invoke((MaterialDialog) o);
            return Unit.INSTANCE;
        }

        public final void invoke(MaterialDialog it) {
            Intrinsics.checkNotNullParameter(it, "it");
            // Reads the outer instance's field, which is why this class is an inner class and not
            // a static nested one.
            ProfileActivity.loginWithQq(ProfileLogoffAction.this.profileActivity, 0);
        }

        public LogoffConfirmAction() {
            super(1);
        }
    }

    public ProfileLogoffAction(ProfileActivity profileActivity) {
        super(0);
        this.profileActivity = profileActivity;
    }
}
