package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Future;

/**
 * A {@link ChainedSerialExecutor} that runs tasks inline when they are submitted from the thread
 * that is currently running a task of this executor synchronously.
 */
public class ThreadAffineExecutor extends ChainedSerialExecutor {

    /** Executor that is running a synchronous task on the current thread. */
    public static final ThreadLocal<ThreadAffineExecutor> currentExecutor =
            new ThreadLocal<>();

    /**
     * Thread running a synchronous task of this executor; restored to the previous value when
     * that task finishes.
     */
    public Thread syncRunner;

    public ThreadAffineExecutor(String name, ChainedExecutor parent) {
        super(name, parent, false);
    }

    @Override
    public void execute(Runnable task) {
        // The lock keeps this check consistent with the syncRunner updates made in runsOnCaller.
        synchronized (this) {
            if (syncRunner == Thread.currentThread()) {
                // On the synchronous runner thread, forwarded tasks go to the parent, and are not
                // run at all when there is no parent; any other task runs immediately.
                if (task instanceof ChainedExecutor.Task) {
                    // Forwarded tasks are handed to the parent executor.
                    ChainedExecutor parent = this.parent;
                    if (parent != null)
                        parent.execute(task);
                } else
                    task.run();
                return;
            }
        }
        // This is not the synchronous runner, run task asynchronously.
        super.execute(task);
    }

    @Override
    public Future<Void> submit(Runnable task) {
        return super.submit(task);
    }

    /**
     * Saves and restores the previous runner and current executor, so nested synchronous runs
     * unwind correctly even when the task throws. Always returns true.
     */
    @Override
    public boolean runsOnCaller(final Runnable task) {
        ThreadAffineExecutor previousThreadAffineExecutor;
        Thread previousSyncRunner;
        synchronized (this) {
            previousThreadAffineExecutor = currentExecutor.get();
            currentExecutor.set(this);
            previousSyncRunner = syncRunner;
            syncRunner = Thread.currentThread();
        }
        try {
            runTask(task);
        } finally {
            synchronized (this) {
                syncRunner = previousSyncRunner;
                currentExecutor.set(previousThreadAffineExecutor);
            }
        }
        return true;
    }

    @Override
    public void runIfOwner(Runnable task) {
        // Any task that is not a ChainedExecutor.Task makes the cast throw
        // ClassCastException.
        if (Thread.currentThread() == syncRunner)
            ((ChainedExecutor.Task) task).run();
    }

}
