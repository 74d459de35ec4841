/*
 * Supplies the current year from DateHelper as a no-argument function for CalendarUtils' yearLazy;
 * invoke boxes the int, and the Lazy caches it after the first read.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarUtils$YearProvider extends Lambda implements Function0 {
    public static final CalendarUtils$YearProvider INSTANCE = new CalendarUtils$YearProvider();

    public final int currentYear() {
        return DateHelper.getInstance().getYear();
    }

    public CalendarUtils$YearProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return currentYear();
    }
}
