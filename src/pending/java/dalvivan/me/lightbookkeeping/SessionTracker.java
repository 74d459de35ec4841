/*
 * Tracks when reporting first ran and turns process state changes and explicit calls into
 * ReportRequest jobs posted on the registry. The constructor subscribes to the provider's state
 * events and posts a task loading the saved initial run time; enqueueReport fills in and persists
 * that time if still unset, then posts a ReportDispatchTask.
 */
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Keeps the initial run time and queues report requests when the process state changes.
 */
public final class SessionTracker extends ObserverRegistry<ReportRequest> {
  public ProcessStateProvider provider;

  public AtomicLong lastSessionTime = new AtomicLong(0);

  public AtomicLong lastReportTime = new AtomicLong(0);

  public AtomicBoolean reportingEnabled = new AtomicBoolean(true);

  // Cases follow the order of the state enum's constants.
  public Callback2<StateEvent> stateListener = event -> {
    // Ordinal 1 posts a BackgroundTask and ordinal 2 a ForegroundTask, both passing FOREGROUND
    // importance; every other state is ignored.
    switch (event.state.ordinal()) {
      case 1:
        post(new BackgroundTask(this, ProcessImportance.FOREGROUND, false));
        break;
      case 2:
        post(new ForegroundTask(this, ProcessImportance.FOREGROUND, false));
        break;
      default:
        break;
    }
  };

  public long foregroundIntervalMillis;

  public long initialRunTime;

  public List<Callback> pendingTasks2 = new ArrayList<>();

  public SessionTracker(ProcessStateProvider provider) {
    super("ReportingProvider");
    this.provider = provider;

    provider.subscribe(stateListener);

    post(new SenderTask() {
      @Override
      public final void execute() {
        initialRunTime = CoroutineUtils.getLong("initial_run_time", 0x8000000000000000L);
      }
    });
  }

  public static void enqueueReport(SessionTracker tracker, ProcessImportance importance, SessionEvent event, boolean informUser) {
    long currentTimeMillis = System.currentTimeMillis();
    // Long.MIN_VALUE marks the time as unset: a first report at time T stores T as both the
    // request time and the initial run time.
    if (tracker.initialRunTime == Long.MIN_VALUE) {
      tracker.initialRunTime = currentTimeMillis;
      CoroutineUtils.putLong("initial_run_time", currentTimeMillis);
    }
    // Non-foreground reports use a fixed 60000 ms interval.
    long interval = importance.equals(ProcessImportance.FOREGROUND) ? tracker.foregroundIntervalMillis : 60000L;
    ReportRequest request = new ReportRequest(importance, currentTimeMillis, tracker.initialRunTime, interval, event, informUser);
    tracker.post(new ReportDispatchTask(tracker, request));
  }
}
