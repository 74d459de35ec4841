/*
 * Coroutine dispatcher backed by a CoroutineScheduler that is created once in the constructor from
 * the resolved pool sizes, keep-alive and name. Both regular and yielding tasks go to that
 * scheduler. If the scheduler rejects a task, the task goes to the DispatchedExecutor singleton
 * instead: it is enqueued for regular dispatch, or passed to its dispatchYield.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.RejectedExecutionException;

public class ExecutorDispatcher extends CloseableDispatcher {
    public final int corePoolSize;
    public final int maxPoolSize;
    public final long idleWorkerKeepAliveNs;
    public final String schedulerName;

    public CoroutineScheduler scheduler;

    public ExecutorDispatcher(int corePoolSize, int maxPoolSize, String schedulerName, int flags) {
        super();
        // Flag bits select the defaults: bit 1 the core size and bit 2 the max size. Bit 4 gives
        // the name "DefaultDispatcher", otherwise the given name is kept. Keep-alive is always the
        // default.
        corePoolSize = (flags & 1) != 0 ? SchedulerDefaults.CORE_POOL_SIZE : corePoolSize;
        // For example, flags = 5 takes the default core size and the default name but keeps the
        // given maxPoolSize.
        maxPoolSize = (flags & 2) != 0 ? SchedulerDefaults.MAX_POOL_SIZE : maxPoolSize;
        long idleWorkerKeepAliveNs = SchedulerDefaults.IDLE_WORKER_KEEP_ALIVE_NS;
        schedulerName = (flags & 4) != 0 ? "DefaultDispatcher" : schedulerName;
        this.corePoolSize = corePoolSize;
        this.maxPoolSize = maxPoolSize;
        this.idleWorkerKeepAliveNs = idleWorkerKeepAliveNs;
        this.schedulerName = schedulerName;
        this.scheduler = new CoroutineScheduler(this.corePoolSize, this.maxPoolSize, this.idleWorkerKeepAliveNs, this.schedulerName);
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        try {
            CoroutineScheduler.dispatch(this.scheduler, block, null, false, 6);
        } catch (RejectedExecutionException ex) {
            // The rejection is not rethrown; the block moves to DispatchedExecutor's queue, so the
            // caller never sees the exception.
            DispatchedExecutor.INSTANCE.enqueue(block);
        }
    }

    @Override
    public void dispatchYield(CoroutineContext context, Runnable block) {
        try {
            // Differs from dispatch only in passing true instead of false and 2 instead of 6, and
            // in falling back to DispatchedExecutor.dispatchYield.
            CoroutineScheduler.dispatch(this.scheduler, block, null, true, 2);
        } catch (RejectedExecutionException ex) {
            DispatchedExecutor.INSTANCE.dispatchYield(context, block);
        }
    }
}
