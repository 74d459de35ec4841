/*
 * A task whose size query triggers its scheduler: getSize calls the TaskScheduler's schedule with
 * fixed arguments, then reports -1 as the size.
 */
package dalvivan.me.lightbookkeeping;

public final class LatchedTask extends BaseTask {
    public final TaskScheduler callback;

    public LatchedTask(String tag, boolean runInstantly, String file, boolean opt, TaskScheduler callback) {
        super(file, opt);
        this.callback = callback;
    }

    @Override
    public long getSize() {
        this.callback.schedule(false, 2, 0);
        return -1L;
    }
}
