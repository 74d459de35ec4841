package dalvivan.me.lightbookkeeping;

import androidx.annotation.Nullable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateRangeFormatter {
  /** Formats a date range. */
  public static Pair<String, String> formatRange(@Nullable Long start, @Nullable Long end) {
    if (start == null && end == null) {
      // No selection gives a pair of two nulls, not a null pair.
      return new Pair<>(null, null);
    }

    // Only end of the range is selected.
    if (start == null) {
      // A lone date goes through formatDate, so it shows the year only outside the current year.
      String date = formatDate(end);
      return new Pair<>(null, date);
    }

    // Only start of the range is selected.
    if (end == null) {
      String date = formatDate(start);
      return new Pair<>(date, null);
    }

    // Both dates in range are selected.
    Calendar today = CalendarUtils.now();
    Calendar startCal = CalendarUtils.getCalendar(null);
    startCal.setTimeInMillis(start);
    Calendar endCal = CalendarUtils.getCalendar(null);
    endCal.setTimeInMillis(end);

    // The range is within the same year.
    if (startCal.get(Calendar.YEAR) == endCal.get(Calendar.YEAR)) {
      // Only the year is compared, so a range inside the current year shows no year on either
      // side.
      if (startCal.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
        // The range is within the same year as today.
        String startDate = formatMonthDay(start, Locale.getDefault());
        String endDate = formatMonthDay(end, Locale.getDefault());
        return new Pair<>(startDate, endDate);
      } else {
        // The range is within the same year but not within today's year.
        String startDate = formatMonthDay(start, Locale.getDefault());
        // Within one year other than the current one, the year is shown once, on the end date
        // only.
        String endDate = formatFullDate(end, Locale.getDefault());
        return new Pair<>(startDate, endDate);
      }
    } else {
      // Full date format when range spans across multiple years.
      String startDate = formatFullDate(start, Locale.getDefault());
      String endDate = formatFullDate(end, Locale.getDefault());
      return new Pair<>(startDate, endDate);
    }
  }

  /** Format date for display. */
  public static String formatDate(long timeInMillis) {
    Calendar today = CalendarUtils.now();
    Calendar cal = CalendarUtils.getCalendar(null);
    cal.setTimeInMillis(timeInMillis);
    // Any date in the current calendar year, past or future, is shown without its year.
    if (today.get(Calendar.YEAR) == cal.get(Calendar.YEAR)) {
      return formatMonthDay(timeInMillis, Locale.getDefault());
    } else {
      return formatFullDate(timeInMillis, Locale.getDefault());
    }
  }

  /** Format date as returned string contains year. */
  public static String formatFullDate(long timeInMillis, Locale locale) {
    return CalendarUtils.getDateFormat("yMMMd", locale).format(new Date(timeInMillis));
  }

  /** Format date as returned string does not contain year. */
  public static String formatMonthDay(long timeInMillis, Locale locale) {
    return CalendarUtils.getDateFormat("MMMd", locale).format(new Date(timeInMillis));
  }
}
