package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * No-argument callback showing the canceled-auth message on the profile screen.
 */
public final class AuthCancelCallback extends LambdaBase implements Function0 {
    public final ProfileActivity activity;

    /**
     * Always returns Unit after showing the message.
     */
    @Override
    public Object invoke() {
        showCancelMessage();
        return Unit.INSTANCE;
    }

    public final void showCancelMessage() {
        ProfileActivity profileActivity = activity;
        UiUtils.showMessage(profileActivity, AppStrings.user_auth_cancel, "getString(R.string.user_auth_cancel)", profileActivity);
    }

    public AuthCancelCallback(ProfileActivity activity) {
        super(0);
        this.activity = activity;
    }
}
