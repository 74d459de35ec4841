/*
 * A one-argument Kotlin function that shows a long toast on the profile screen: the auth-error
 * text, a colon, then the argument's string form.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

/**
 * QQ sign-in failed: shows the error text on the profile screen.
 */
public final class ProfileOAuthCallback extends Lambda implements Function1 {
    public final ProfileActivity activity;

    public ProfileOAuthCallback(ProfileActivity activity) {
        // Arity 1 matches Function1 and the single-argument invoke below.
        super(1);
        this.activity = activity;
    }

    @Override
    public Object invoke(Object message) {
        // Java string concatenation shows a null argument as "null".
        UiUtilsKt.toastLong(activity, activity.getString(StringRes.user_third_part_account_auth_error) + ": " + message, 0, 2);
        return Unit.INSTANCE;
    }
}
