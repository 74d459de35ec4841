// Stand-in for the crash-report SDK set-up that DoInFirstStartupWorker calls first: a start on this
// machine reports nothing; it only notes that it was started.
package dalvivan.me.base.helper.crash;

public final class CrashReporter {
    public static boolean started;

    private CrashReporter() {
    }

    public static void init() {
        started = true;
    }
}
