/*
 * Function1 that formats a Number through its int value with CoroutineUtils.formatInt; a
 * non-Number argument throws ClassCastException, and 3.9 becomes 3.
 */
package dalvivan.me.lightbookkeeping;

public final class IntToTextFunction extends Lambda implements Function1 {
    public static final IntToTextFunction INSTANCE = new IntToTextFunction();

    public IntToTextFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object it) {
        return invoke(((Number) it).intValue());
    }

    public final CharSequence invoke(int it) {
        return CoroutineUtils.formatInt(it);
    }
}
