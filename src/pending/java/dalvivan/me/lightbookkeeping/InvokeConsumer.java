/*
 * Adapts a no-argument Action into a ValueConsumer. The consumer ignores the value it accepts and
 * just calls the action's invoke.
 */
package dalvivan.me.lightbookkeeping;

public final class InvokeConsumer<T> implements ValueConsumer<T> {
    public final Action action;

    @Override
    public final void accept(T param) {
        this.action.invoke();
    }

    public InvokeConsumer(Action action) {
        super();
        this.action = action;
    }
}
