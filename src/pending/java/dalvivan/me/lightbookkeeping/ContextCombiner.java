/*
 * Merges one element into a coroutine context so that the result holds one element per key and any
 * continuation interceptor sits last.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Adds an element to a context, keeping the continuation interceptor last.
 */
public final class ContextCombiner extends Lambda<CoroutineContext> implements Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    public static final ContextCombiner INSTANCE = new ContextCombiner();

    public ContextCombiner() {
        super(2);
    }

    @Override
    public final CoroutineContext invoke(CoroutineContext acc, CoroutineContext.Element element) {
        // Removing the element's key first means an element with the same key is replaced rather
        // than kept twice.
        CoroutineContext minusKey = acc.minusKey(element.getKey());
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        if (minusKey == emptyContext) {
            return element;
        }
        ContinuationInterceptor continuationInterceptor = minusKey.get(ContinuationInterceptor.Key.INSTANCE);
        if (continuationInterceptor == null) {
            return new CombinedContext(minusKey, element);
        }
        CoroutineContext minusKey2 = minusKey.minusKey(ContinuationInterceptor.Key.INSTANCE);
        return minusKey2 == emptyContext ? new CombinedContext(element, continuationInterceptor) : new CombinedContext(new CombinedContext(minusKey2, element), continuationInterceptor);
    }
}
