/*
 * Base for handlers of one value; reset does nothing unless overridden.
 */
package dalvivan.me.lightbookkeeping;

public abstract class SingleEventHandler<S> {
    public abstract void handle(S s);

    public void reset() {
        // 默认是空实现
    }
}
