/*
 * Holds one mutable static Boolean that starts as null until assigned.
 */
package dalvivan.me.lightbookkeeping;

public final class EnabledFlag {
    public static Boolean enabled;
}
