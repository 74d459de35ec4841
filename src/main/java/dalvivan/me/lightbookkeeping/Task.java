/*
 * Declares the lifecycle contract for a task: start, pause, clear, replacement checks and state
 * queries.
 */
package dalvivan.me.lightbookkeeping;

public interface Task {

    boolean isDone();
    boolean replaces(Task task);
    void start();

    void clear();
    void pause();

    boolean isCancelled();
    boolean isPending();
    boolean isRunning();
}
