/*
 * Declares a job as a coroutine context element: it can be started, cancelled with a cause, asked
 * whether it is active or why it was cancelled, given completion handlers and attached children;
 * KEY finds it in a context.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.CoroutineExceptionHandler;

public interface CoroutineJob extends CoroutineContext.Element {
    dalvivan.me.lightbookkeeping.CoroutineJob.Key KEY = dalvivan.me.lightbookkeeping.CoroutineJob.Key.INSTANCE;

    Releasable invokeOnCompletion(boolean cancel, boolean onCancellingNotCompleted, UnaryFunction<? super Throwable, Unit> handler);

    boolean start();

    boolean isActive();


    void cancel(CancellationException cause);

    CancellationException getCancellationException();

    ThrowableFilter attachChild(ChildJob child);


    /**
     * INSTANCE is the key object exposed as KEY.
     */
    final class Key implements CoroutineContext.Key<CoroutineJob> {
        public static final dalvivan.me.lightbookkeeping.CoroutineJob.Key INSTANCE = new dalvivan.me.lightbookkeeping.CoroutineJob.Key();

        static {
            int key = CoroutineExceptionHandler.DOD0Oo00;
        }
    }
}
