/*
 * Singleton one-argument callback that ignores its double; StandKeyboard starts onValueChanged
 * with it, so invoking the callback does nothing until a host replaces it.
 */
package dalvivan.me.base.view.keyboard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpDoubleConsumer extends Lambda implements Function1 {
	public static final NoOpDoubleConsumer INSTANCE = new NoOpDoubleConsumer();

	public NoOpDoubleConsumer() {
		super(1);
	}

	public final void invoke(double d) {
	}

    @Override
    public Object invoke(Object o) {
        // Unboxes through Number, so any boxed numeric argument is accepted; a non-Number argument
        // throws ClassCastException.
        this.invoke(((Number) o).doubleValue());
        return Unit.INSTANCE;
    }
}
