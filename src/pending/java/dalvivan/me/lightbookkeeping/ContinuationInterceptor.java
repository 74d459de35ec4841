/*
 * Declares a coroutine context element that wraps continuations and is told when a wrapped one is
 * released. ContinuationInterceptorKey.INSTANCE is the single key used to look it up, and
 * DEFAULT_STATE is 0.
 */
package dalvivan.me.lightbookkeeping;

public interface ContinuationInterceptor extends CoroutineContext.Element {
    int DEFAULT_STATE = defaultState();

    static int defaultState() {
        return 0;
    }

    <T> ContinuationCallback<T> interceptContinuation(ContinuationCallback<? super T> continuationCallback);

    void releaseInterceptedContinuation(ContinuationCallback<?> continuationCallback);

    final class ContinuationInterceptorKey implements CoroutineContext.Key<ContinuationInterceptor> {
        public static final ContinuationInterceptorKey INSTANCE = new ContinuationInterceptorKey();
    }
}
