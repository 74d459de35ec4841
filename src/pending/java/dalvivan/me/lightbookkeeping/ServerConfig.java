/*
 * Holds a process-wide mutable environment switch, defaulting to ONLINE, which isSandbox compares
 * against SANDBOX.
 */
package dalvivan.me.lightbookkeeping;

public class ServerConfig {

    public static Environment2 environment = Environment2.ONLINE;

    public static boolean isSandbox() {
        return (environment == Environment2.SANDBOX);
    }

    public enum Environment2 {
        ONLINE,
        SANDBOX
    }
}
