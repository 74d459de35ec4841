/*
 * Does nothing and returns Unit. QqAuthHelper installs it as the finish handler that
 * clearCallbacks runs, until a login supplies a real finish action.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFinishAction extends Lambda implements Function0 {
    public static final DefaultFinishAction INSTANCE = new DefaultFinishAction();

    @Override
    public Object invoke() {
        this.invokeVoid();
        return Unit.INSTANCE;
    }

    public final void invokeVoid() {
    }

    public DefaultFinishAction() {
        super(0);
    }
}
