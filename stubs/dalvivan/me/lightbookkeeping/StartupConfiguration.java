// Stand-in for the start-up library's (android-startup) configuration, which StartupRunner (a small
// working replacement of the library) reads: how long the starting thread waits at most.
package dalvivan.me.lightbookkeeping;

public final class StartupConfiguration {
    public final LogLevel logLevel;
    /** Milliseconds that the starting thread waits at most for the start-ups it waits on. */
    public final long awaitTimeout;

    /** The listener and the last argument are passed null by the app; nothing here uses them. */
    public StartupConfiguration(LogLevel logLevel, long awaitTimeout, Object listener, Boolean openStatistics,
            Object unused) {
        this.logLevel = logLevel;
        this.awaitTimeout = awaitTimeout;
    }
}
