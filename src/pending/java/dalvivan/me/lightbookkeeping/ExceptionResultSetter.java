package dalvivan.me.lightbookkeeping;

public final class ExceptionResultSetter extends LambdaBase implements Function1 {
    public final AccountViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        this.invoke((Throwable) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ResultBoolean errorResultWithDefault = AppUtils.errorResultWithDefault(throwable, null, 2);
        // setValue must run on the main thread; the error is reported only through
        // categoriesState.
        this.viewModel.categoriesState.setValue(errorResultWithDefault);
    }

    public ExceptionResultSetter(AccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
