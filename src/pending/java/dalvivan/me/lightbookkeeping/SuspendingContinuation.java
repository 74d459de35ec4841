/*
 * Continuation with its own coroutine context that lazily gets an intercepted form of itself from
 * the context's ContinuationInterceptor and caches it. releaseIntercepted hands that form back to
 * the interceptor and replaces the cache with CompletedContinuation.INSTANCE.
 */
package dalvivan.me.lightbookkeeping;

public abstract class SuspendingContinuation extends BaseContinuation {
  private final CoroutineContext _context;
  private transient ContinuationCallback<Object> intercepted;

  public SuspendingContinuation(ContinuationCallback<Object> continuation, CoroutineContext coroutineContext) {
    super(continuation);
    this._context = coroutineContext;
  }

  @Override
  public CoroutineContext getContext() {
    CoroutineContext coroutineContext = this._context;
    // The context is null only when the one-argument constructor received a null continuation;
    // getContext then fails here.
    Intrinsics.checkNotNull(coroutineContext);
    return coroutineContext;
  }

  public final ContinuationCallback<Object> intercepted() {
    ContinuationCallback<Object> continuation = this.intercepted;
    if (continuation == null) {
      CoroutineContext context = getContext();
      ContinuationInterceptor continuationInterceptor = (ContinuationInterceptor) context.get(ContinuationInterceptor.ContinuationInterceptorKey.INSTANCE);
      // If there is no interceptor, or the interceptor returns null, the continuation is its own
      // intercepted form. Caching means interceptContinuation is asked at most once.
      if (continuationInterceptor == null || (continuation = continuationInterceptor.interceptContinuation(this)) == null) {
        continuation = this;
      }
      this.intercepted = continuation;
    }
    return continuation;
  }

  public SuspendingContinuation(ContinuationCallback<Object> continuation) {
    // The context is inherited from the given continuation, or is null when that continuation is
    // null.
    this(continuation, continuation != null ? continuation.getContext() : null);
  }

  @Override
  public void releaseIntercepted() {
    ContinuationCallback<Object> continuationCallback = this.intercepted;
    // There is nothing to release if interception never ran or produced this object itself.
    if (!(continuationCallback == null || continuationCallback == this)) {
      CoroutineContext context = getContext();
      CoroutineContext.Element element = context.get(ContinuationInterceptor.ContinuationInterceptorKey.INSTANCE);
      Intrinsics.checkNotNull(element);
      ((ContinuationInterceptor) element).releaseInterceptedContinuation(continuationCallback);
    }
    // After release, intercepted() returns CompletedContinuation.INSTANCE instead of intercepting
    // again.
    this.intercepted = CompletedContinuation.INSTANCE;
  }
}
