/*
 * A no-argument Kotlin function object that, when invoked, shows the user_auth_error_qq_not_exist
 * message on the given AuthActivity through AppHelpers.setAuthText and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class QqNotExistToast extends Lambda implements Function0 {
    public final AuthActivity activity;

    @Override
    public Object invoke() {
        showQqNotExistError();
        return Unit.INSTANCE;
    }

    public final void showQqNotExistError() {
        AuthActivity activity = this.activity;
        // The activity is passed twice, once for resolving the string and once as the screen that
        // shows it.
        AppHelpers.setAuthText(activity, StringRes.user_auth_error_qq_not_exist,
                "getString(R.string.user_auth_error_qq_not_exist)", activity);
    }

    public QqNotExistToast(AuthActivity activity) {
        // Arity 0 matches Function0.
        super(0);
        this.activity = activity;
    }
}
