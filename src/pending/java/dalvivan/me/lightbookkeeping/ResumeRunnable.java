/*
 * Runnable that resumes a stored continuation with Unit on a stored dispatcher.
 */
package dalvivan.me.lightbookkeeping;

public final class ResumeRunnable implements Runnable {
    public final CoroutineDispatcher value;
    public final CancellableContinuation<Unit> continuation;

    @Override
    public void run() {
        // Calls resumeUndispatched, passing the dispatcher so the continuation resumes on the
        // current call.
        this.continuation.resumeUndispatched(this.value, Unit.INSTANCE);
    }

    public ResumeRunnable(CoroutineDispatcher value,
                          CancellableContinuation<? super Unit> continuation) {
        this.value = value;
        this.continuation = (CancellableContinuation<Unit>) continuation;
    }
}
