/*
 * Runs a Room Callable for coroutine callers, either directly or on a dispatcher chosen from the
 * caller's context and the database. performTransaction hands the work to
 * CoroutineUtils.runWithContext. performCancellableTransaction wraps the intercepted continuation
 * in a CancellableTask, launches the work as a job in GlobalJobScope and registers a cancellation
 * handler that carries the job and the CancellationSignal. Either method may return the value
 * directly or the suspended marker, and any Throwable is rethrown unchanged through sneakyThrow.
 */
package dalvivan.me.lightbookkeeping;

import android.os.CancellationSignal;

import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.room.RoomDatabase;

import java.util.concurrent.Callable;

public final class RoomTransactionHelper {

    /**
     * Runs `callable` as a suspend operation. Inside a transaction its marker's dispatcher is used;
     * otherwise `inTransaction` chooses which of the two dispatchers built from `db` is used.
     */
    public static final <R> Object performTransaction(final RoomDatabase db, boolean
            inTransaction, final Callable<R> callable,
            final CoroutineContinuation<? super R> continuation) {
        try {
            // When both db.OODOoO() and db.O00D() return true, the callable runs on the calling
            // thread and its value is returned without suspending or switching dispatcher.
            if (db.OODOoO() && db.O00D()) {
                return callable.call();
            }
            TransactionMarker transactionMarker =
                    continuation.getContext().get(TransactionMarker.KEY);
            TaskDispatcher transactionContext;
            if (transactionMarker != null) {
                transactionContext = transactionMarker.transactionDispatcher;
            } else if (inTransaction) {
                transactionContext = AppCompatDelegateImpl.DOOOO.OD0ooD(db);
            } else {
                transactionContext = AppCompatDelegateImpl.DOOOO.D0DODOD0O(db);
            }
            return CoroutineUtils.runWithContext(transactionContext,
                    new CallableBlock(callable, null), continuation);
        } catch (Throwable throwable) {
            // sneakyThrow itself throws; the throw keyword only lets the compiler see that the
            // method ends here.
            throw sneakyThrow(throwable);
        }
    }

    public static final <R> Object performCancellableTransaction(final RoomDatabase db,
            final boolean inTransaction, final CancellationSignal cancellationSignal,
            final Callable<R> callable, CoroutineContinuation<? super R> continuation) {
        try {
            if (db.OODOoO() && db.O00D()) {
                return callable.call();
            }
            TransactionMarker transactionMarker =
                    continuation.getContext().get(TransactionMarker.KEY);
            TaskDispatcher transactionContext;
            if (transactionMarker != null) {
                transactionContext = transactionMarker.transactionDispatcher;
            } else if (inTransaction) {
                transactionContext = AppCompatDelegateImpl.DOOOO.OD0ooD(db);
            } else {
                transactionContext = AppCompatDelegateImpl.DOOOO.D0DODOD0O(db);
            }

            final CancellableTask cancellableContinuation =
                    new CancellableTask<>(CoroutineUtils.intercepted(continuation), 1);

            cancellableContinuation.initCancellability();
            // The job is launched before the cancellation handler is attached, so the handler can
            // be given the job reference.
            BackgroundJob job = CoroutineUtils.launchJob(GlobalJobScope.INSTANCE, transactionContext,
                    null, new CancellableQueryBlock(cancellableContinuation,
                    null, transactionContext, callable, cancellationSignal), 2, null);
            cancellableContinuation.invokeOnCancellation(new CancellationHandler(job, transactionContext,
                    callable, cancellationSignal));
            // Read last, this may be COROUTINE_SUSPENDED, which is passed back to the caller as
            // is.
            Object result = cancellableContinuation.getResult();
            if (result == SuspendState.COROUTINE_SUSPENDED) {
                Checks.checkNotNull(continuation, "frame");
            }

            return result;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows checked exceptions from Callable.call() without wrapping them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T unchecked, so the original throwable propagates as is and no
        // RuntimeException is ever returned.
        throw (T) thrown;
    }

}
