package dalvivan.me.base.view.keyboard;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Shared default for onError that discards the message.
 */
public final class NoOpStringConsumer extends LambdaBase implements Function1 {
	public static final NoOpStringConsumer INSTANCE = new NoOpStringConsumer();

	public NoOpStringConsumer() {
		super(1);
	}

	public final void invoke(String str) {
	}

    /**
     * Casting bridge: a non-String argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }
}
