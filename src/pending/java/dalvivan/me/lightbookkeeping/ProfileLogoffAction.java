package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * Shows a confirmation dialog before logoff; only the confirm button reaches requestLogoff.
 */
public final class ProfileLogoffAction extends BaseLambda implements NoArgFunction {
    public final ProfileActivity profileActivity;

    @Override
    public Object invoke() {
        showLogoffDialog();
        return UnitValue.INSTANCE;
    }

    public final void showLogoffDialog() {
        PromptDialog dialog = new PromptDialog(this.profileActivity, null, 2);
        PromptDialog.title(dialog, StringRes.user_logoff_last_step, null, 2);
        PromptDialog.message(dialog, StringRes.user_logoff_third_auth_tip, null, null, 6);
        // Not cancelable, so back press or an outside tap cannot dismiss it; the user must choose
        // cancel or confirm.
        dialog.cancelable(false);
        PromptDialog.negativeButton(dialog, StringRes.cancel, null, null, 6);
        PromptDialog.positiveButton(dialog, StringRes.confirm, null, new LogoffConfirmAction(), 2);
        dialog.show();
    }

    public final class LogoffConfirmAction extends BaseLambda implements OneArgFunction {
        @Override
        public Object invoke(Object o) {
            invoke((PromptDialog) o);
            return UnitValue.INSTANCE;
        }

        public final void invoke(PromptDialog it) {
            // The dialog argument is only null-checked; the logoff request uses the outer
            // activity.
            Checks.requireParamNonNull(it, "it");
            ProfileActivity.requestLogoff(ProfileLogoffAction.this.profileActivity, 0);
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
