/*
 * A FlagRegistry flag whose isEnabled returns true unconditionally.
 */
package dalvivan.me.lightbookkeeping;

public class AlwaysEnabledFlag extends FlagRegistry.Flag {
    public static boolean enabled;

    @Override
    public boolean isEnabled() {
        return true;
    }
}
