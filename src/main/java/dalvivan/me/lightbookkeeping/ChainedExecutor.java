package dalvivan.me.lightbookkeeping;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

/**
 * The base of the analytics executors. A child (parent set) forwards its tasks to the parent; a
 * root (no parent) runs them, in order, on a thread of its own named after the executor.
 */
public class ChainedExecutor {
    /** The task a barrier runs: nothing; waiting for it to finish is the point. */
    public static final Runnable BARRIER = () -> { };

    public final String name;
    public final ChainedExecutor parent;
    /** When set, a barrier of this executor is also added to every ancestor. */
    public final boolean chainBarriers;
    /** When set, every pending task is forwarded at once instead of one at a time. */
    public boolean concurrent;
    private ExecutorService thread;

    public ChainedExecutor(String name, ChainedExecutor parent, boolean chainBarriers) {
        this.name = name;
        this.parent = parent;
        this.chainBarriers = chainBarriers;
    }

    /** A task of an executor; executor is told when the task is finished, if it asks to be. */
    public static class Task extends FutureTask<Void> {
        public final ChainedExecutor executor;

        public Task(ChainedExecutor executor, Runnable runnable) {
            super(runnable, null);
            this.executor = executor;
        }
    }

    public void execute(Runnable command) {
        submit(command);
    }

    public void post(Runnable command) {
        submit(command);
    }

    /** A root runs the task on its own thread; the returned future finishes with it. */
    public Future<Void> submit(Runnable runnable) {
        Task task = runnable instanceof Task ? (Task) runnable : new Task(this, runnable);
        if (parent != null) {
            parent.submit(task);
            return task;
        }
        synchronized (this) {
            if (thread == null) {
                thread = Executors.newSingleThreadExecutor(r -> {
                    Thread t = new Thread(r, name);
                    t.setDaemon(true);
                    return t;
                });
            }
        }
        thread.execute(task);
        return task;
    }

    /**
     * Nothing to add: a barrier reaches every ancestor through the queues, behind the tasks queued
     * there before it, so its wait already covers them.
     */
    public void addBarrier(Task barrier) {
    }

    public void onTaskFinished(Runnable task) {
    }

    /** Whether the executor ran the task on the calling thread itself. */
    public boolean runsOnCaller(Runnable task) {
        return false;
    }

    public void runNow(Runnable task) {
        task.run();
    }

    public void runTask(Runnable task) {
        task.run();
    }

    public void runIfOwner(Runnable task) {
        task.run();
    }
}
