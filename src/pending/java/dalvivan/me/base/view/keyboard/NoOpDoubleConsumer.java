package dalvivan.me.base.view.keyboard;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Shared default for onValueChanged. The bridge accepts any Number and throws on null.
 */
public final class NoOpDoubleConsumer extends LambdaBase implements Function1 {
	public static final NoOpDoubleConsumer INSTANCE = new NoOpDoubleConsumer();

	public NoOpDoubleConsumer() {
		super(1);
	}

	public final void invoke(double d) {
	}

    @Override
    public Object invoke(Object o) {
        this.invoke((double) ((Number) o).doubleValue());
        return Unit.INSTANCE;
    }
}
