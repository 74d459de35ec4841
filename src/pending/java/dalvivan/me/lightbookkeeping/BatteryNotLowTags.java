/*
 * Holds a single log tag for the battery-not-low tracker, built once at class load through
 * Logs.tagWithPrefix.
 */
package dalvivan.me.lightbookkeeping;

public final class BatteryNotLowTags {
    public static final String TAG;

    static {
        String tagWithPrefix = Logs.tagWithPrefix("BatteryNotLowTracker");
        Intrinsics.checkNotNullExpressionValue(tagWithPrefix, "tagWithPrefix(...)");
        TAG = tagWithPrefix;
    }
}
