package dalvivan.me.lightbookkeeping;

import androidx.work.impl.workers.ConstraintTrackingWorker;

/**
 * Passes the inner work future on to the {@link ConstraintTrackingWorker},
 * or retries when its constraints are unmet.
 */
public class WorkerRunnable implements Runnable {
    public final ConstraintTrackingWorker worker;
    public final ListenableWorkFuture callback;

    public WorkerRunnable(ConstraintTrackingWorker worker, ListenableWorkFuture callback) {
        this.worker = worker;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Holding mLock makes the constraint check and the future update one step for other code
        // taking the same lock.
        synchronized (worker.mLock) {
            // With unmet constraints a retry is set instead of forwarding the inner future.
            if (worker.mAreConstraintsUnmet) {
                worker.setFutureRetry();
            } else {
                worker.mFuture.setFuture(callback);
            }
        }
    }
}
