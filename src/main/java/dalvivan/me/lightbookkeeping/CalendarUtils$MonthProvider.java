/*
 * Supplies the current month from DateHelper as a no-argument function; CalendarUtils hands
 * INSTANCE to a Lazy, which calls invoke once and keeps the result, so month() never refreshes.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarUtils$MonthProvider extends Lambda implements Function0 {
    public static final CalendarUtils$MonthProvider INSTANCE = new CalendarUtils$MonthProvider();

    public final int currentMonth() {
        return DateHelper.getInstance().getMonth();
    }

    public CalendarUtils$MonthProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return currentMonth();
    }
}
