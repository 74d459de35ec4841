/*
 * Provides two shared executors: one runs each task immediately on the calling thread, the other
 * posts it to the main-thread handler from CharTable.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Executor;

public final class ThreadExecutors {
  public static final Executor directExecutor = new Executor() {
    @Override
    public void execute(Runnable runnable) {
      runnable.run();
    }
  };
  public static final Executor mainThreadExecutor = new Executor() {
    @Override
    public void execute(Runnable runnable) {
      CharTable.mainHandler().post(runnable);
    }
  };
}
