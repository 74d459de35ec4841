/*
 * A one-argument function object that turns a Throwable into an error result with
 * ResultFactory.errorResultWithDefault. It stores that result as the value of the view model's
 * exportFile and returns UnitResult.
 */
package dalvivan.me.lightbookkeeping;

public final class ErrorResultSetter extends LambdaBase implements UnaryFunction {
    public final ErrorViewModel errorViewModel;

    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return UnitResult.INSTANCE;
    }

    public final void invoke(Throwable it) {
        // A null throwable fails here, so exportFile is left unchanged.
        Checks.checkParameterNotNull(it, "it");
        this.errorViewModel.exportFile.setValue(ResultFactory.errorResultWithDefault(it, null, 2));
    }

    public ErrorResultSetter(ErrorViewModel errorViewModel) {
        super(1);
        this.errorViewModel = errorViewModel;
    }
}
