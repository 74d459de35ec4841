/*
 * Runnable that runs its task through Task.execute and hands any Exception to ErrorReporter.report
 * instead of letting it escape.
 */
package dalvivan.me.lightbookkeeping;

public final class TaskRunnable implements Runnable {

  @Override
  public final void run() {
    try {
      Task.execute(this.task);
    } catch (Exception e) {
      ErrorReporter.report(e);
    }

  }

  public TaskRunnable(Task task) {
    this.task = task;
  }

  public final Task task;
}
