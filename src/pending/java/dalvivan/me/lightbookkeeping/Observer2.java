/*
 * Callback contract for subscription handle, failure and completion notifications.
 */
package dalvivan.me.lightbookkeeping;

public interface Observer2<T> {
    void onSubscribe(Disposable2 d);
    void onError(Throwable e);
    void onComplete();
}
