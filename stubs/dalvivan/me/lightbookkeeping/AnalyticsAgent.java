// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AnalyticsAgent {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final AnalyticsAgent INSTANCE = new AnalyticsAgent();
    public final List<Runnable> done = new ArrayList<>();

    public static AnalyticsAgent getInstance() {
        return INSTANCE;
    }

    /** Runs the task at once on the calling thread. */
    public synchronized void submit(Runnable task) {
        task.run();
        done.add(task);
    }
}
