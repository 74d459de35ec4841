/*
 * An abstract value source whose subclasses must expose a delegate source of the same type.
 */
package dalvivan.me.lightbookkeeping;

public abstract class ProviderBase<T> extends ValueSource<T> {
    public abstract ValueSource<T> getDelegate();
}
