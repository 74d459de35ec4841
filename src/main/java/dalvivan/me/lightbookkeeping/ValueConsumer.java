/*
 * Callback that takes one value of type T and returns nothing.
 */
package dalvivan.me.lightbookkeeping;

@FunctionalInterface
public interface ValueConsumer<T> {
    void accept(T value);
}
