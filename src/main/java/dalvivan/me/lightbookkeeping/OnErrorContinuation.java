package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/** A failed save of an asset: resultState gets the error (a suspend (Throwable) -> Unit). */
public final class OnErrorContinuation implements Function2<Throwable, Continuation<? super Unit>, Object> {
    public final AssetViewModel viewModel;

    public OnErrorContinuation(AssetViewModel viewModel, Continuation<?> completion) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Throwable error, Continuation<? super Unit> continuation) {
        viewModel.resultState.setValue(ResultExtKt.errorResult(error, null));
        return Unit.INSTANCE;
    }
}
