// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class AnalyticsAgent$TimeoutTask implements Runnable {
    public final AnalyticsAgent agent;
    public final long timeoutMillis;
    public final Object listener;

    public AnalyticsAgent$TimeoutTask(AnalyticsAgent agent, long timeoutMillis, Object listener) {
        this.agent = agent;
        this.timeoutMillis = timeoutMillis;
        this.listener = listener;
    }

    @Override
    public void run() {
        CoreConfigHolder.getInstance().sessionTimeout.value = timeoutMillis;
    }
}
