// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class AnalyticsAgent$SwitchTask implements Runnable {
    public final AnalyticsAgent agent;
    public final boolean enabled;

    public AnalyticsAgent$SwitchTask(AnalyticsAgent agent, boolean enabled) {
        this.agent = agent;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        CoreConfigHolder.getInstance().performanceMetrics.value = enabled;
    }
}
