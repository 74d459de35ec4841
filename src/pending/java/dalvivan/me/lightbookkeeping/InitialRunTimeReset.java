/*
 * Task resetting initialRunTime to Long.MIN_VALUE, so the next enqueueReport records the current
 * time.
 */
package dalvivan.me.lightbookkeeping;

public final class InitialRunTimeReset extends SenderTask {
  public final SessionTracker tracker;

  public InitialRunTimeReset(SessionTracker tracker) {
    this.tracker = tracker;
  }

  @Override
  public final void execute() {
    tracker.initialRunTime = 0x8000000000000000L;
  }
}
