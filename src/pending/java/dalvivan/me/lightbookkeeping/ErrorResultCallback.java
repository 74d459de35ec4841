package dalvivan.me.lightbookkeeping;

public final class ErrorResultCallback extends Lambda implements UnaryFunction {
    public final AccountViewModel this$0;

    public ErrorResultCallback(AccountViewModel accountViewModel) {
        super(1);
        this.this$0 = accountViewModel;
    }

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable th) {
        NullChecks.checkParameterNotNull(th, "it");
        // Publishes a result built from the throwable to errorResult. A null throwable fails the
        // check first.
        this.this$0.errorResult.setValue(AppUtils.errorResultWithDefault(th, null, 2));
    }
}
