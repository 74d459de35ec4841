/*
 * Delivers an AsyncResultTask's stored result to its listeners. A non-null value goes to each
 * success listener; otherwise the stored exception goes to each failure listener. Both deliveries
 * run while holding the task's lock.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Notifies the task's success or failure listeners of its result.
 */
public class ResultNotifier implements Runnable {
    @NonNull public final AsyncResultTask result;

    public ResultNotifier(@NonNull AsyncResultTask result) {
        this.result = result;
    }

    @Override
    public void run() {
        // Running before the task has a result does nothing, and this call does not notify
        // listeners later.
        if (result.result == null) {
            // No result yet
            return;
        }

        final Result taskResult = result.result;
        final Object value = taskResult.value;
        // A result with a null value is treated as a failure even if its exception is also null;
        // in that case the failure listeners receive null.
        if (value != null) {
            final AsyncResultTask task = result;
            synchronized (task) {
                // Copy listeners into a new list to avoid ConcurrentModificationException
                for (ValueCallback listener : new ArrayList<ValueCallback>(task.successListeners)) {
                    listener.accept(value);
                }
            }
        } else {
            final AsyncResultTask task = result;
            final Throwable throwable = taskResult.exception;
            synchronized (task) {
                // Copy listeners into a new list to avoid ConcurrentModificationException
                final ArrayList<ValueCallback> failureListenersCopy = new ArrayList<ValueCallback>(task.failureListeners);
                // With no failure listeners, the error is only logged through LottieLog and is not
                // delivered anywhere.
                if (failureListenersCopy.isEmpty()) {
                    LottieLog.warnOnceWithCause("Lottie encountered an error but no failure listener was added:", throwable);
                } else {
                    for (ValueCallback listener : failureListenersCopy) {
                        listener.accept(throwable);
                    }
                }
            }
        }
    }
}
