/*
 * Singleton one-argument callback that ignores its string; StandKeyboard starts onError with it,
 * so reporting an error does nothing until a host replaces it.
 */
package dalvivan.me.base.view.keyboard;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class NoOpStringConsumer extends Lambda implements Function1 {
	public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

	public NoOpStringConsumer() {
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
