/*
 * Dispatches TaskDispatcher tasks either on the calling thread or through the supplied Executor,
 * choosing by the task's state, which is read under the task's own lock.
 */
package dalvivan.me.lightbookkeeping;

import java.util.Timer;
import java.util.concurrent.Executor;

public final class ExecutorTaskQueue extends NamedThreadExecutor {

    static {
        new Timer("ExecutorQueue Global Timer", true);
    }

    /**
     * This field is public and non-final, so it can be replaced after construction, and each
     * dispatch uses whichever executor is current.
     */
    public Executor executor;

    public ExecutorTaskQueue(Executor executor, String name) {
        super(name);
        this.executor = executor;
    }

    /**
     * The whole dispatch holds this queue's lock, so an inline run blocks other dispatches. Any
     * Exception from run or execute makes the method return false.
     */
    @Override
    public final synchronized boolean doOnThread(final TaskDispatcher.Task task) {
        boolean success = false;
        try {
            boolean runInline;
            synchronized (task) {
                runInline = task.state == 0;
            }
            if (runInline) {
                // tasks in state 0 run directly on the calling thread
                task.run();
            } else {
                executor.execute(task);
            }
            success = true;
        } catch (Exception ignored) {
        }
        return success;
    }
}
