// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class AnalyticsAgent$ContextTask implements Runnable {
    public final AnalyticsAgent agent;
    public final int mode;
    public final android.content.Context context;

    public AnalyticsAgent$ContextTask(AnalyticsAgent agent, int mode, android.content.Context context) {
        this.agent = agent;
        this.mode = mode;
        this.context = context;
    }

    @Override
    public void run() {
        AppContextHolder.appContext = context.getApplicationContext();
    }
}
