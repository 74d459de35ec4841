/*
 * Task that cancels one queued download. It asks the scheduler's cancel helper whether the task
 * should be cancelled, records a CANCEL status in the task store if so, and drops the task from
 * the running set. Execution returns -1 whenever it completes.
 */
package dalvivan.me.lightbookkeeping;

import java.io.IOException;
import java.util.List;

public final class CancelTask extends BaseTask {
    public final TaskScheduler downloadManager;
    public final int taskId;
    public final List pendingTasks;
    public final boolean cancelAll;

    public CancelTask(String queue, boolean priority, String statusChecker, boolean canRetry, TaskScheduler downloadManager, int taskId, List pendingTasks, boolean cancelAll) {
        super(statusChecker, canRetry);
        this.downloadManager = downloadManager;
        this.taskId = taskId;
        this.pendingTasks = pendingTasks;
        this.cancelAll = cancelAll;
    }

    @Override
    public long execute() {
        boolean shouldCancel = this.downloadManager.cancelHelper.shouldCancel(this.taskId, this.pendingTasks, this.cancelAll);

        try {
            // lets the IOException handler below compile
            if (false) {
                throw (IOException) null;
            }

            if(shouldCancel) {
                this.downloadManager.taskStore.updateStatus(this.taskId, TaskData.CANCEL);
            }

            // Removal happens when cancellation was decided or cancelAll is set, so with cancelAll
            // the entry leaves runningTasks even if no status was written. The lock is the
            // downloadManager itself, which serializes this removal with other code that
            // synchronizes on that object.
            if(shouldCancel || this.cancelAll) {
                synchronized(this.downloadManager) {
                    this.downloadManager.runningTasks.remove(this.taskId);
                }
            }
        } catch(IOException ignored) {
        }

        return -1L;
    }
}
