/*
 * Zero-argument callback that, when invoked, puts the held AuthActivity into its loading state
 * with an authentication-in-progress message and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class AuthStatusCallback extends Lambda implements Function0 {
    public final AuthActivity this$0;

    @Override
    public Object invoke() {
        this.showAuthLoading();
        return Unit.INSTANCE;
    }

    public final void showAuthLoading() {
        this.this$0.showLoading(true, StringRes.user_auth_ing);
    }

    public AuthStatusCallback(AuthActivity activity) {
        // super(0) sets the lambda's arity to zero, which matches Function0.
        super(0);
        this.this$0 = activity;
    }
}
