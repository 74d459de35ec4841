/*
 * Starts the worker of a WorkTask, stores the returned result on the task and completes the future
 * with that result. Any Throwable raised while starting completes the future with that exception
 * instead.
 */
package dalvivan.me.lightbookkeeping;

public class WorkStartRunnable implements Runnable {
  public final WorkTask worker;
  public final ResultFuture future;

  public WorkStartRunnable(WorkTask worker, ResultFuture future) {
    this.worker = worker;
    this.future = future;
  }

  @Override public void run() {
    try {
      WorkLogger.getInstance().debug(WorkTask.TAG,
          String.format("Starting work for %s", worker.workSpec.id));
      WorkTask task = worker;
      // The result is stored on the task first, and the future is then set from that same field.
      task.result = task.worker.startWork();

      future.set(this.worker.result);
    } catch (Throwable e) {
      // Catching Throwable means errors as well as exceptions reach the future instead of escaping
      // the runnable.
      future.setException(e);
    }

  }
}
