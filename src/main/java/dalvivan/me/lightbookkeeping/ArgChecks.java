package dalvivan.me.lightbookkeeping;

/** The null checks that the compiler inlines, for the screens that call them by this name. */
public final class ArgChecks {
    public static void checkValue(Object value, String expression) {
        NullChecks.checkExpression(value, expression);
    }

    public static void checkNotNull(Object value) {
        NullChecks.checkNotNull(value);
    }
}
