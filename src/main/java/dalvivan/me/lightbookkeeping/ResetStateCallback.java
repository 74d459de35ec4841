/*
 * Kotlin one-argument function that publishes each Boolean it receives to the view model's
 * resetState LiveData, wrapped in a ResultBoolean.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.MutableLiveData;

public final class ResetStateCallback extends Lambda implements Function1 {

    public final AccountViewModel viewModel;

    public final void invoke(Boolean it) {
        MutableLiveData<ResultBoolean<Unit>> resetState = viewModel.resetState;
        // Throws if it is null, so nothing is posted for a null value.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        resetState.setValue(new ResultBoolean<>(it, null, null, 6));
    }

    @Override
    public Object invoke(Object value) {
        this.invoke((Boolean) value);
        return Unit.INSTANCE;
    }

    public ResetStateCallback(AccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
