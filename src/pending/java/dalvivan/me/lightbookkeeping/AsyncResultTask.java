/*
 * Runs a Callable that yields a Result, either at once on the calling thread or on a shared thread
 * pool, and stores the first result it gets. Storing it posts a ResultNotifier to the main thread.
 * A listener added after completion is called straight away with the stored value or error and is
 * also kept in its set. A second attempt to store a result throws.
 */
package dalvivan.me.lightbookkeeping;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

public class AsyncResultTask<T> {
    /**
     * Shared by every task; a cached pool creates threads on demand and reuses idle ones.
     */
    public static Executor EXECUTOR = Executors.newCachedThreadPool();
    public final Set<ValueCallback<Throwable>> failureListeners = new LinkedHashSet(1);
    public final Handler mainHandler;
    public volatile Result<T> result = null;
    public final Set<ValueCallback<T>> successListeners = new LinkedHashSet(1);

    /**
     * When z is true the callable runs synchronously and any Throwable it throws is wrapped into
     * an error Result; otherwise it is wrapped in a ResultFutureTask and submitted to EXECUTOR.
     */
    public AsyncResultTask(Callable<Result<T>> callable, boolean z) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        if (z) {
            try {
                setResult(callable.call());
            } catch (Throwable th) {
                setResult(new Result<>(th));
            }
        } else {
            EXECUTOR.execute(new ResultFutureTask(callable));
        }
    }

    /**
     * The first call stores the result and posts ResultNotifier to the main looper; any later call
     * throws IllegalStateException.
     */
    public final void setResult(Result<T> result2) {
        if (this.result == null) {
            this.result = result2;
            this.mainHandler.post(new ResultNotifier(this));
            return;
        }
        throw new IllegalStateException("A task may only be set once.");
    }

    public synchronized AsyncResultTask<T> addOnSuccessListener(ValueCallback<T> valueCallback) {
        // Only a stored result with a non-null value triggers an immediate call, made on the
        // caller's thread while holding this task's lock.
        if (!(this.result == null || this.result.value == null)) {
            valueCallback.accept(this.result.value);
        }
        this.successListeners.add(valueCallback);
        return this;
    }

    public synchronized AsyncResultTask<T> addOnFailureListener(ValueCallback<Throwable> valueCallback) {
        // Mirrors addOnSuccessListener: only a stored result with a non-null error is delivered at
        // once.
        if (!(this.result == null || this.result.error == null)) {
            valueCallback.accept(this.result.error);
        }
        this.failureListeners.add(valueCallback);
        return this;
    }

    public class ResultFutureTask extends FutureTask<Result<T>> {
        public ResultFutureTask(Callable<Result<T>> callable) {
            super(callable);
        }

        @Override
        public void done() {
            // A cancelled task never sets a result. Failures arrive as ExecutionException or
            // InterruptedException and are stored as the error as they are, not unwrapped to their
            // cause.
            if (!isCancelled()) {
                try {
                    AsyncResultTask.this.setResult((Result) get());
                } catch (InterruptedException | ExecutionException e) {
                    AsyncResultTask.this.setResult(new Result<>(e));
                }
            }
        }
    }
}
