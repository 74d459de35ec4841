/*
 * Runs a coroutine body. The constructor creates block's continuation with this object as receiver
 * and completion, and resumeBody resumes the intercepted continuation with Unit. If that resume
 * throws, the throwable is wrapped as a failure result and passed to resumeWith.
 */
package dalvivan.me.lightbookkeeping;

public final class SuspendRunner extends CoroutineBase {
    public final ContinuationCallback<Unit> continuation;

    public SuspendRunner(final CoroutineContext parentContext, Function2<? super CoroutineScopeProvider, ? super ContinuationCallback<? super Unit>, ? extends Object> block) {
        super(parentContext, false);
        this.continuation = CoroutineUtils.createCoroutine(block, this, this);
    }

    @Override
    public void resumeBody() {
        final ContinuationCallback<Unit> continuation = this.continuation;

        try {
            ContinuationHelper.resume(CoroutineUtils.intercepted(continuation), Result.constructor_impl(Unit.INSTANCE), null, 2);
        } catch (Throwable t) {
            this.resumeWith(Result.constructor_impl(CoroutineUtils.createFailure(t)));
        }
    }
}
