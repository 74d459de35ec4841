/*
 * Holds a Koin module, built once when the class loads, whose definitions come from
 * DatabaseModule5Definitions.
 */
package dalvivan.me.lightbookkeeping;

public final class DatabaseModule5 {
    public static final Module MODULE;
    static {
        MODULE = AppUtils.createModule(
                false,
                true,
                DatabaseModule5Definitions.INSTANCE, 1);
    }
}
