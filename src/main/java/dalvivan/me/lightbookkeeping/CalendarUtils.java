/*
 * Gives today's year, month and day and derives the bookkeeping period from them. Each value sits
 * in a Lazy filled on first access by its provider singleton and kept from then on, so day(),
 * month() and year() keep reporting the date of first use even if the process runs past midnight.
 */
package dalvivan.me.lightbookkeeping;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class CalendarUtils {

    public static final Lazy monthLazy;
    public static final Lazy dayLazy;
    public static final Lazy yearLazy;

    public static final int day() {
        return ((Number) dayLazy.getValue()).intValue();
    }

    public static final int month() {
        return ((Number) monthLazy.getValue()).intValue();
    }

    public static final int year() {
        return ((Number) yearLazy.getValue()).intValue();
    }

    /** The current year moved by offset years. */
    public static int offsetYear(int offset) {
        return year() + offset;
    }

    // Before the configured start day the current period still belongs to the previous month
    public static final RecordYearConfig getCurrentYearMonth() {
        if (AppSettings.getStartDayOfMonth2() > day()) {
            int year = year();
            // Example: start day 10, day() 5, month() 1 gives month 0, so the period becomes month
            // 12 of the previous year; had month() been 3, it would be year() and 2.
            int month = month() - 1;
            if (month <= 0) {
                return new RecordYearConfig(year - 1, 12);
            } else {
                return new RecordYearConfig(year, month);
            }
        } else {
            return new RecordYearConfig(year(), month());
        }
    }

    /** start, the separator, then end. */
    public static String formatRange(String start, String separator, String end) {
        return start + separator + end;
    }

    public static final String twoDigits(int value) {
        // Pads single digits only: 7 gives "07" because the char '0' joins the string, while 12
        // stays "12".
        return value < 10 ? '0' + String.valueOf(value) : String.valueOf(value);
    }

    static {
        yearLazy = LazyKt.lazy(CalendarUtils$YearProvider.INSTANCE);
        monthLazy = LazyKt.lazy(CalendarUtils$MonthProvider.INSTANCE);
        dayLazy = LazyKt.lazy(CalendarUtils$DayProvider.INSTANCE);
    }
}
