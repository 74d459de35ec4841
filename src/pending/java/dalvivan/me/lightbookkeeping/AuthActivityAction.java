package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class AuthActivityAction extends LambdaBase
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
        BaseViewBindingActivity.finishPage(this$0, false, 0, 2, null);
    }

    @Override
    public Object invoke()
    {
        invoke_2();
        return Unit.INSTANCE;
    }
}
