package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
public final class ErrorResultCallback extends Lambda implements Function1 {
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
        Intrinsics.checkNotNullParameter(th, "it");
        // Publishes a result built from the throwable to resetState, the WebDAV delete's result. A null throwable fails the
        // check first.
        this.this$0.resetState.setValue(ResultExtKt.errorResultWithDefault(th, null));
    }
}
