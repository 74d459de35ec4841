package dalvivan.me.lightbookkeeping;

import dalvivan.me.settings.ui.user.auth.AuthActivity;

public final class QqLoginCallback extends LambdaBase implements UnaryFunction {
    @Override
    public Object invoke(Object user) {
        invoke((QqUser) user);
        return VoidResult.INSTANCE;
    }

    /**
     * The login runs through the auth view model; QqLoginErrorTask receives any failure.
     */
    public final void invoke(QqUser qqUser) {
        AuthViewModel authViewModel = authActivity.getAuthViewModel();
        ViewModelTasks.launch(authViewModel, new QqLoginTask(authViewModel, qqUser, null),
                new QqLoginErrorTask(authViewModel, null), false, 4, null);
    }

    public final AuthActivity authActivity;

    public QqLoginCallback(AuthActivity activity) {
        super(1);
        authActivity = activity;
    }
}
