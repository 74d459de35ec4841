/*
 * A task that, when asked for its interval, removes one item from the owning scheduler's
 * controller and then from its task list, and reports -1 rather than a delay.
 */
package dalvivan.me.lightbookkeeping;

public final class DelayedRemovalTask extends BaseTask {
    public final TaskScheduler owner;
    public final int index;
    public final TaskData item;

    public DelayedRemovalTask(String name, boolean exclusive, String label, boolean unique, TaskScheduler owner, int index, TaskData item) {
        super(label, unique);
        this.owner = owner;
        this.index = index;
        this.item = item;
    }

    @Override
    public long getInterval() {
        owner.controller.remove(index, item);
        // Only the task list edit holds the owner's lock.
        synchronized (owner) {
            owner.tasks.remove(index);
        }
        return -1L;
    }
}
