/*
 * Stateless final class exposing a shared instance through DEFAULT.
 */
package dalvivan.me.lightbookkeeping;

public final class DefaultHolder {
    public static final DefaultHolder DEFAULT = new DefaultHolder();
}
