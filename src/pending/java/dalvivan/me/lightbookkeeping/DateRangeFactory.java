/*
 * Turns calendar dates into DateRange millisecond bounds for a month or a year that begins on a
 * chosen day of the month, or on the AppSettings day when none is given. monthRange and yearRange
 * fix the first and last LocalDate, and rangeBetween converts both to Calendar instances, passes
 * them through the AppUtils time helpers, logs the pair and builds the DateRange.
 */
package dalvivan.me.lightbookkeeping;

import java.time.LocalDate;
import java.util.Calendar;

public final class  DateRangeFactory {
    public static final DateRangeFactory INSTANCE = new DateRangeFactory();

    /**
     * The year starts in January on the given start day, or the configured one when null, and ends the day before that date a
     * year later.
     */
    public static DateRange yearRange(DateRangeFactory $receiver, int year, Integer startDayOfMonth, int mask) {
        AppSettings settings = AppSettings.INSTANCE;
        // LocalDate.of throws DateTimeException when the start day does not exist in January, such
        // as 0 or 32.
        LocalDate start = LocalDate.of(year, 1, startDayOfMonth != null ? startDayOfMonth : AppSettings.getStartDayOfMonth());
        LocalDate end = start.plusYears(1L).minusDays(1L);
        Checks.requireNonNull(start, "start");
        Checks.requireNonNull(end, "end");
        return $receiver.rangeBetween(start, end);
    }

    /**
     * A start day of 15 gives the 15th of the given month through the 14th of the next, since one
     * month is added and one day removed. A start day missing from that month makes LocalDate.of
     * throw.
     */
    public final DateRange monthRange(int year, int month, Integer startDayOfMonth) {
        int startDay = startDayOfMonth != null ? startDayOfMonth : AppSettings.getStartDayOfMonth();
        LocalDate start = LocalDate.of(year, month, startDay);
        LocalDate end = start.plusMonths(1L).minusDays(1L);
        Checks.requireNonNull(start, "start");
        Checks.requireNonNull(end, "end");
        return this.rangeBetween(start, end);
    }

    public final DateRange rangeBetween(LocalDate start, LocalDate end) {
        Checks.requireNonNullParam(start, "localDate");
        Calendar startCal = Calendar.getInstance();
        // Calendar months count from 0 while LocalDate months count from 1, hence the minus one.
        // set changes only the date fields, so the time of day still comes from the current moment
        // until the AppUtils call that follows.
        startCal.set(start.getYear(), start.getMonthValue() - 1, start.getDayOfMonth());
        Checks.requireNonNull(startCal, "calendar");
        AppUtils.appendMinimumTime(startCal);
        Checks.requireNonNullParam(end, "localDate");
        Calendar endCal = Calendar.getInstance();
        endCal.set(end.getYear(), end.getMonthValue() - 1, end.getDayOfMonth());
        Checks.requireNonNull(endCal, "calendar");
        AppUtils.appendMaximumTime(endCal);
        StringBuilder message = new StringBuilder();
        message.append("Date Range(");
        // The logged text has the form "Date Range(start~end)", with both values in epoch
        // milliseconds.
        message.append(startCal.getTimeInMillis());
        message.append('~');
        message.append(endCal.getTimeInMillis());
        message.append(')');
        AppUtils.logDebug("RECORD_DATE_RANGE", message.toString());
        return new DateRange(startCal.getTimeInMillis(), endCal.getTimeInMillis());
    }
}
