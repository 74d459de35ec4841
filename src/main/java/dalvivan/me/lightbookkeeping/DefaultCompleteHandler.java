/*
 * No-op completion handler that QqAuthHelper holds by default. The typed invoke only rejects a
 * null user info. The generic invoke casts its argument, forwards it and returns Unit.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DefaultCompleteHandler extends Lambda implements Function1 {
    public static final DefaultCompleteHandler INSTANCE = new DefaultCompleteHandler();

    public final void invoke(QqUserInfo it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Object invoke(Object o) {
        this.invoke((QqUserInfo) o);
        return Unit.INSTANCE;
    }

    public DefaultCompleteHandler() {
        super(1);
    }
}
