/*
 * Single-method generic callback that delivers one result of type T to whoever implements it.
 */
package dalvivan.me.lightbookkeeping;

public interface Callback2<T> {
    void onResult(T result);
}
