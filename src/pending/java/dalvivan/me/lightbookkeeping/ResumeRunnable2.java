/*
 * When run, resumes the callback's continuation with a failure that wraps the stored exception.
 * The suspended code then sees that exception thrown.
 */
package dalvivan.me.lightbookkeeping;

public final class ResumeRunnable2 implements Runnable {
    public final ContinuationCallback callback;
    public final Exception exception;

    public ResumeRunnable2(ContinuationCallback continuationCallback, Exception exc) {
        this.callback = continuationCallback;
        this.exception = exc;
    }

    @Override
    public final void run() {
        CoroutineHelpers.getContinuation(this.callback).resumeWith(ResultValue.constructor_impl(CoroutineHelpers.createFailure(this.exception)));
    }
}
