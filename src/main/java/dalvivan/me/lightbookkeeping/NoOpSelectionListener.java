/*
 * Two-argument year/month listener that ignores its input; its shared INSTANCE serves as a
 * default.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NoOpSelectionListener extends Lambda implements Function2 {
    public static final NoOpSelectionListener INSTANCE = new NoOpSelectionListener();

    public NoOpSelectionListener() {
        super(2);
    }

    public final void invoke(int year, int month) {
    }

    @Override
    public Object invoke(Object year, Object month) {
        // The boxed arguments are cast to Number and unboxed, so a non-numeric argument throws
        // ClassCastException; the result is always Unit.
        invoke(((Number) year).intValue(), ((Number) month).intValue());
        return Unit.INSTANCE;
    }
}
