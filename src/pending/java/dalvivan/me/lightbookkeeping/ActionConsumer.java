/*
 * Adapts a no-argument action to ValueConsumer: each accept ignores its value and runs the action
 * once.
 */
package dalvivan.me.lightbookkeeping;

public final class ActionConsumer<T> implements ValueConsumer {
    public final Function0 action;

    @Override
    public void accept(Object value) {
        this.action.invoke();
    }

    public ActionConsumer(Function0 action) {
        this.action = action;
    }
}
