/*
 * Contract for a typed call that is enqueued with a Transform and reports either the response or
 * an exception through ResultCallback.
 */
package dalvivan.me.lightbookkeeping;

public interface AsyncCall2<T> {
    void enqueue(Transform executor, ResultCallback<? super T> callback);

    void release();

    void cancel();

    Class<T> getResponseType();

    Request getRequest();

    public static interface ResultCallback<T> {
        void onSuccess(T response);
        void onFailure(Exception t);
    }
}
