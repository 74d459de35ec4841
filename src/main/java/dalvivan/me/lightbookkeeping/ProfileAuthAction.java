/*
 * Wraps a ProfileActivity in a no-argument Kotlin function. When invoked, it shows the activity's
 * loading indicator with the user-auth progress text.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

public final class ProfileAuthAction extends Lambda implements Function0 {
    public final ProfileActivity activity;

    public ProfileAuthAction(ProfileActivity profileActivity) {
        super(0);
        this.activity = profileActivity;
    }

    public final void showAuthLoading() {
        ProfileActivity profileActivity = this.activity;
        int i = StringRes.user_auth_ing;
        int i2 = ProfileActivity.initialFlag;
        profileActivity.showLoading(true, i);
    }

    @Override
    public Object invoke() {
        showAuthLoading();
        // Function0 must return an Object, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
