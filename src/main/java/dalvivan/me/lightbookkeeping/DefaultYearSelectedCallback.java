/*
 * Provides one shared no-op callback that takes a year; YearPickerDialog uses it as the default
 * onYearSelected.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DefaultYearSelectedCallback extends Lambda implements Function1 {

    public static final DefaultYearSelectedCallback INSTANCE;

    public DefaultYearSelectedCallback() {
        // Arity 1: the callback takes one year argument.
        super(1);
    }

    public final void invoke(int year) { }

    @Override
    public Object invoke(Object param) {
        // Unboxes the Number argument and delegates to the int overload; any other argument type
        // throws ClassCastException.
        invoke(((Number) param).intValue());
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new DefaultYearSelectedCallback();
    }
}
