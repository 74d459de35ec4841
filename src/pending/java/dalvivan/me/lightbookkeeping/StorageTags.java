/*
 * Holds the StorageNotLowTracker log tag, built once at class load by WorkLogTags.tagWithPrefix
 * and checked with Checks.requireExpression.
 */
package dalvivan.me.lightbookkeeping;

public final class StorageTags {
    public static final String TAG;

    static {
        String s = WorkLogTags.tagWithPrefix("StorageNotLowTracker");
        Checks.requireExpression(s, "tagWithPrefix(...)");
        TAG = s;
    }
}
