package dalvivan.me.lightbookkeeping;

public class CoroutineContinuation<T> extends BaseCoroutine<T> implements CallerFrame {

    public final ContinuationCallback<T> delegate;

    public CoroutineContinuation(CoroutineContext context, ContinuationCallback<? super T> continuation) {
        super(context, true);
        // This is an unchecked cast of the caller's continuation to the exact type.
        this.delegate = (ContinuationCallback<T>) continuation;
    }

    @Override
    public final CallerFrame getCallerFrame() {
        ContinuationCallback<T> continuationCallback = this.delegate;
        if (!(continuationCallback instanceof CallerFrame)) {
            continuationCallback = null;
        }
        return (CallerFrame) continuationCallback;
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public void deliverResult(Object state) {
        Object res = CoroutineUtils.toResult(state, this.delegate);
        this.delegate.resumeWith(res);
    }

    @Override
    public void handleException(Object exception) {
        Object res = CoroutineUtils.toResult(exception, this.delegate);
        DispatchedCalls.dispatchResume(CoroutineUtils.getContext(this.delegate), res, null, 2);
    }
}
