/*
 * Does nothing when called and returns Unit. QqAuthHelper installs the shared instance as its
 * cancel handler until a login stores a real one.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultCancelAction extends Lambda implements Function0 {
    public static final DefaultCancelAction INSTANCE = new DefaultCancelAction();

    @Override
    public Object invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    public DefaultCancelAction() {
        super(0);
    }
}
