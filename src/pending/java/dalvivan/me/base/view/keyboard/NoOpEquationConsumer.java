package dalvivan.me.base.view.keyboard;

import dalvivan.me.lightbookkeeping.Function1;
import dalvivan.me.lightbookkeeping.LambdaBase;
import dalvivan.me.lightbookkeeping.Unit;

/**
 * Shared default for onEquationChanged that discards the equation text.
 */
public final class NoOpEquationConsumer extends LambdaBase implements Function1 {
	public static final NoOpEquationConsumer INSTANCE = new NoOpEquationConsumer();

	public NoOpEquationConsumer() {
		super(1);
	}

	public final void invoke(String str) {
	}

    @Override
    public Object invoke(Object o) {
        this.invoke((String) o);
        return Unit.INSTANCE;
    }
}
