/*
 * Builds, once at construction, the PoolDelegate this holder exposes, from
 * SharedScheduler.DEFAULT, 5, 5L and TimeUnit.MINUTES.
 */
package dalvivan.me.lightbookkeeping;

import java.util.concurrent.TimeUnit;

public final class ExecutorHolder {
    public final PoolDelegate executor;

    public ExecutorHolder() {
        TimeUnit timeUnit = TimeUnit.MINUTES;
        NullChecks.checkNotNullParameter(timeUnit, "timeUnit");
        PoolDelegate delegate = new PoolDelegate(SharedScheduler.DEFAULT, 5, 5L, timeUnit);
        NullChecks.checkNotNullParameter(delegate, "delegate");
        this.executor = delegate;
    }
}
