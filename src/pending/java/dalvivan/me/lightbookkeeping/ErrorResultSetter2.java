package dalvivan.me.lightbookkeeping;

/**
 * Posts through LiveData.setValue, so invoke must run on the main thread.
 */
public final class ErrorResultSetter2 extends LambdaBase implements Function1 {
    public final AccountViewModel viewModel;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.errorLiveData.setValue(AppUtils.errorResultWithDefault(it, null, 2));
    }

    public ErrorResultSetter2(AccountViewModel accountViewModel) {
        super(1);
        this.viewModel = accountViewModel;
    }
}
