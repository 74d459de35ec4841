package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.MutableLiveData;

public final class ResetStateCallback extends LambdaBase implements UnaryFunction {

    public final AccountViewModel viewModel;

    public final void invoke(Boolean it) {
        MutableLiveData<ResultBoolean<Unit>> resetState = viewModel.resetState;
        Checks.checkExpression(it, "it");
        boolean booleanValue = it;
        resetState.setValue(new ResultBoolean<>(booleanValue, null, null, 6));
    }

    @Override
    public Object invoke(Object value) {
        // value must be a Boolean or the cast throws; the result is always Unit.
        this.invoke((Boolean) value);
        return Unit.INSTANCE;
    }

    public ResetStateCallback(AccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
