/*
 * No-op error handler that QqAuthHelper keeps until a login stores another. The generic invoke
 * casts its argument to String, so other types fail, and a null message throws.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultErrorHandler extends Lambda implements Function1 {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    public final void invoke(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }

    public DefaultErrorHandler() {
        super(1);
    }
}
