/*
 * Callable that runs the wrapped runnable on the calling thread and records that thread in runner
 * while it runs.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.Callable;

public final class VoidFutureTask extends DirectTask implements Callable<Void> {

  private static final long serialVersionUID = 1811839108042568751L;

  public VoidFutureTask(Runnable runnable) {
    super(runnable);
  }

  @Override
  public Void call() {
    runner = Thread.currentThread();
    try {
      try {
        runnable.run();
      } finally {
        // The state is set to FINISHED and runner is cleared even when run throws; the failure is
        // then passed to ErrorHooks and rethrown.
        lazySet(FINISHED);
        runner = null;
      }
    } catch (Throwable e) {
      // Report the failure before passing it on to the caller
      ErrorHooks.onError(e);
      throw e;
    }
    return null;
  }
}
