// Stand-in for the analytics SDK (Flurry) that YiYuApp starts: no registry serves it, and a start
// on this machine sends nothing. It keeps what it is given, in memory.
package dalvivan.me.lightbookkeeping;

public final class SdkModules {
    public static boolean initialized;

    public static synchronized void initialize() {
        initialized = true;
    }
}
