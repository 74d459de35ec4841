/*
 * Singleton one-argument callback that ignores its string; StandKeyboard starts onEquationChanged
 * with it, so invoking the callback does nothing until a host replaces it.
 */
package dalvivan.me.base.view.keyboard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpEquationConsumer extends Lambda implements Function1 {
	public static final NoOpEquationConsumer INSTANCE = new NoOpEquationConsumer();

	public NoOpEquationConsumer() {
		super(1);
	}

	public final void invoke(String str) {
	}

    @Override
    public Object invoke(Object o) {
        // A non-String argument throws ClassCastException here; otherwise Unit.INSTANCE is
        // returned as Function1 requires.
        this.invoke((String) o);
        return Unit.INSTANCE;
    }
}
