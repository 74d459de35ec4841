/*
 * Holds one public, mutable static string array, which starts out null.
 */
package dalvivan.me.lightbookkeeping;

public final class StringTable {
    public static String[] values;
}
