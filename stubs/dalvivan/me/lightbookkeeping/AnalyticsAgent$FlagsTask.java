// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class AnalyticsAgent$FlagsTask implements Runnable {
    public final AnalyticsAgent agent;
    public final boolean crashReporting;
    public final boolean includeBackground;

    public AnalyticsAgent$FlagsTask(AnalyticsAgent agent, boolean crashReporting, boolean includeBackground) {
        this.agent = agent;
        this.crashReporting = crashReporting;
        this.includeBackground = includeBackground;
    }

    @Override
    public void run() {
        CoreConfigHolder.getInstance().crashReporting.value = crashReporting;
        CoreConfigHolder.getInstance().backgroundSessions.value = includeBackground;
    }
}
