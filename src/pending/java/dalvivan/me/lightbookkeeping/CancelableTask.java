/*
 * Declares a task that can be cancelled and asked whether it is running, plus a nested listener
 * for start, success and failure callbacks.
 */
package dalvivan.me.lightbookkeeping;

public interface CancelableTask {
    void cancel();

    boolean isRunning();

    public interface ResultListener {
        void onLoadFailed(Digestible srcKey, Exception loadException, AsyncCall2<?> model, o0oo00OO options);

        void onResourceReady(Digestible result, Object model, AsyncCall2<?> dataSource, o0oo00OO options, Digestible cacheKey);

        void onStarted();
    }
}
