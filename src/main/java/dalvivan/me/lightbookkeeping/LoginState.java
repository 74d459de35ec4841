/*
 * Process-wide static state: last report and update times, both starting at -1, and a loaded flag.
 */
package dalvivan.me.lightbookkeeping;

public final class LoginState {

    public static long lastReportTime = -1;
    public static long lastUpdateTime = -1;
    public static boolean loaded;
    public final static LoginState INSTANCE = new LoginState();

}
