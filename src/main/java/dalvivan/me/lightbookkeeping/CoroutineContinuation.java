/*
 * Wraps a caller's continuation as a scoped coroutine. When this coroutine finishes, its
 * completion state is turned back into a result and the wrapped continuation is resumed with it.
 * There are two paths: deliverResult resumes the delegate directly, while afterCompletion
 * re-intercepts the delegate and resumes it through its dispatcher in a cancellable way.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlinx.coroutines.CompletionStateKt;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

public class CoroutineContinuation<T> extends BaseCoroutine<T> implements CoroutineStackFrame {

    public final Continuation<T> delegate;

    public CoroutineContinuation(CoroutineContext context, Continuation<? super T> continuation) {
        super(context, true);
        this.delegate = (Continuation<T>) continuation;
    }

    @Override
    public final CoroutineStackFrame getCallerFrame() {
        Continuation<T> continuationCallback = this.delegate;
        if (!(continuationCallback instanceof CoroutineStackFrame)) {
            continuationCallback = null;
        }
        return (CoroutineStackFrame) continuationCallback;
    }

    @Override
    public final StackTraceElement getStackTraceElement() {
        return null;
    }

    @Override
    public final boolean isScopedCoroutine() {
        return true;
    }

    @Override
    public void deliverResult(Object state) {
        Object res = CompletionStateKt.recoverResult(state, this.delegate);
        this.delegate.resumeWith(res);
    }

    @Override
    public void afterCompletion(Object exception) {
        Object res = CompletionStateKt.recoverResult(exception, this.delegate);
        DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(this.delegate), res, null);
    }
}
