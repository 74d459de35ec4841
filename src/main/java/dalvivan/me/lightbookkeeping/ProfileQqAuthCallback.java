package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * QQ sign-in found neither QQ nor TIM installed: says so on the profile screen.
 */
public final class ProfileQqAuthCallback extends Lambda implements Function0 {
    public final ProfileActivity activity;

    public ProfileQqAuthCallback(ProfileActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        ResourceToast.show(activity, StringRes.user_auth_error_qq_not_exist,
                "getString(R.string.user_auth_error_qq_not_exist)", activity);
        return Unit.INSTANCE;
    }
}
