/*
 * Error callback that turns a Throwable into an error result via errorResultWithDefault and stores
 * it in the view model's webDavRestoreState, so anything observing that state sees the failure.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class WebDavRestoreErrorSetter extends Lambda implements Function1 {
    public final AccountViewModel viewModel;

    /**
     * Generic Function1 entry point; it casts its argument, so anything other than a Throwable
     * fails with ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        invoke((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        viewModel.webDavRestoreState.setValue(ResultExtKt.errorResultWithDefault(it, null));
    }

    public WebDavRestoreErrorSetter(AccountViewModel accountViewModel) {
        super(1);
        this.viewModel = accountViewModel;
    }
}
