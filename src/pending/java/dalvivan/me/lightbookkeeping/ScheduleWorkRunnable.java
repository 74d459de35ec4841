/*
 * Logs the work id under WorkManagerCore's tag, then passes the spec to the core's schedulers.
 * Running it again schedules the same spec again.
 */
package dalvivan.me.lightbookkeeping;

/**
 * Schedules a single work item on the registered schedulers.
 */
public class ScheduleWorkRunnable implements Runnable {
    public final WorkManagerCore mWorkManagerImpl;
    public final WorkInfoMapper mWorkSpec;

    public ScheduleWorkRunnable(WorkManagerCore workManagerImpl, WorkInfoMapper workSpec) {
        mWorkManagerImpl = workManagerImpl;
        mWorkSpec = workSpec;
    }

    @Override
    public void run() {
        WorkLogger.getInstance().debug(WorkManagerCore.TAG,
                String.format("Scheduling work %s", mWorkSpec.id));
        mWorkManagerImpl.schedulers.schedule(mWorkSpec);
    }
}
