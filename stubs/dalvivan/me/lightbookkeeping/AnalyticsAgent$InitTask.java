// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class AnalyticsAgent$InitTask implements Runnable {
    public final AnalyticsAgent agent;
    public final android.content.Context context;
    public final java.util.List modules;

    public AnalyticsAgent$InitTask(AnalyticsAgent agent, android.content.Context context, java.util.List modules) {
        this.agent = agent;
        this.context = context;
        this.modules = modules;
    }

    @Override
    public void run() {
        AppContextHolder.appContext = context.getApplicationContext();
    }
}
