/*
 * Supplies today's day of month from DateHelper as a no-argument function; CalendarUtils hands
 * INSTANCE to a Lazy, which calls invoke once and caches the result.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CalendarUtils$DayProvider extends Lambda implements Function0 {
    public static final CalendarUtils$DayProvider INSTANCE = new CalendarUtils$DayProvider();

    public final int currentDay() {
        return DateHelper.getInstance().getDayOfMonth();
    }

    public CalendarUtils$DayProvider() {
        super(0);
    }

    @Override
    public Object invoke() {
        return currentDay();
    }
}
