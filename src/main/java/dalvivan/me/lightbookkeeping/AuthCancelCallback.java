/*
 * A zero-argument Kotlin function object that, when invoked, shows the authorization-cancelled
 * string as a toast on the ProfileActivity it was built with, then returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.profile.ProfileActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AuthCancelCallback extends Lambda implements Function0 {
    public final ProfileActivity activity;

    @Override
    public Object invoke() {
        showCancelMessage();
        return Unit.INSTANCE;
    }

    public final void showCancelMessage() {
        ProfileActivity profileActivity = activity;
        ResourceToast.show(profileActivity, StringRes.user_auth_cancel, "getString(R.string.user_auth_cancel)", profileActivity);
    }

    public AuthCancelCallback(ProfileActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }
}
