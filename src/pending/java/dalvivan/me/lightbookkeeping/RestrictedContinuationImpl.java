/*
 * Continuation base bound to EmptyCoroutineContext. The constructor throws
 * IllegalArgumentException for a non-null completion with any other context, and getContext always
 * returns the empty context.
 */
package dalvivan.me.lightbookkeeping;

public abstract class RestrictedContinuationImpl
		extends BaseContinuationImpl {
	public RestrictedContinuationImpl(Continuation<Object> continuation) {
		super(continuation);
		if (continuation != null && continuation.getContext() != EmptyCoroutineContext.INSTANCE) {
			throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
		}
	}

	@Override
	public CoroutineContext getContext() {
		return EmptyCoroutineContext.INSTANCE;
	}
}
