/*
 * Holds the context, start id and dispatcher used for handling a constraints command. It also
 * builds a WorkConstraintsMonitor that runs on the dispatcher's task executor, passing null as its
 * third argument.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;

import androidx.work.impl.background.systemalarm.SystemAlarmDispatcher;

/**
 * Holds the state used for handling constraints commands of a {@link SystemAlarmDispatcher}.
 */
public class ConstraintsCommandHandler {
    public static final String TAG = WorkLogger.createTag("ConstraintsCmdHandler");
    public final Context context;
    public final int startId;
    public final SystemAlarmDispatcher dispatcher;
    public final WorkConstraintsMonitor constraintsTracker;

    public ConstraintsCommandHandler(
            Context context,
            int startId,
            SystemAlarmDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        // The monitor is created eagerly in the constructor, so each handler owns its own monitor
        // bound to the given context.
        this.constraintsTracker = new WorkConstraintsMonitor(context,
                dispatcher.mTaskExecutor, null);
    }
}
