/*
 * A generic callback that receives one value and returns nothing.
 */
package dalvivan.me.lightbookkeeping;

public interface ValueCallback<T> {
    void accept(T t);
}
