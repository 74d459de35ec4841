/*
 * Kotlin one-argument function that turns a Throwable into an error result and stores it in
 * AccountViewModel's categoriesState.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class ExceptionResultSetter extends Lambda implements Function1 {
    public final AccountViewModel viewModel;

    @Override
    public Object invoke(Object object) {
        // Bridges the untyped Function1 call to the typed overload and returns Unit as Kotlin
        // expects.
        this.invoke((Throwable) object);
        return Unit.INSTANCE;
    }

    public final void invoke(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "it");
        ResultBoolean errorResultWithDefault = ResultExtKt.errorResultWithDefault(throwable, null);
        // setValue must run on the main thread, so this function has to be invoked there.
        this.viewModel.categoriesState.setValue(errorResultWithDefault);
    }

    public ExceptionResultSetter(AccountViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }
}
