/*
 * Kotlin one-argument callback that takes QQ user info and hands it to the AuthActivity's view
 * model to sign in.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class QqLoginCallback extends Lambda implements Function1 {
    @Override
    public Object invoke(Object user) {
        // The generic entry point casts its argument, so anything other than a QqUserInfo fails
        // with ClassCastException, and it returns Unit as a Kotlin function must.
        invoke((QqUserInfo) user);
        return Unit.INSTANCE;
    }

    /**
     * The login runs through the auth view model; signInByQQFailure receives any failure.
     */
    public final void invoke(QqUserInfo qqUser) {
        AuthViewModel authViewModel = authActivity.getAuthViewModel();
        authViewModel.signInByQq(qqUser);
    }

    public final AuthActivity authActivity;

    public QqLoginCallback(AuthActivity activity) {
        super(1);
        authActivity = activity;
    }
}
