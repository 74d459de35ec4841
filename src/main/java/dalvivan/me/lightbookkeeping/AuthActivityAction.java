/*
 * Zero-argument callback that, when run, makes the auth activity it was built with hide its
 * loading indicator, passing the default loading tip text.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class AuthActivityAction extends Lambda
        implements Function0
{
    public final AuthActivity this$0;

    public AuthActivityAction(AuthActivity $outer)
    {
        super(0);
        this$0 = $outer;
    }

    public final void invoke_2()
    {
        this$0.showLoading(false, StringRes.loading_tip_default);
    }

    @Override
    public Object invoke()
    {
        // Does the work, then returns Unit as a Function0 must.
        invoke_2();
        return Unit.INSTANCE;
    }
}
