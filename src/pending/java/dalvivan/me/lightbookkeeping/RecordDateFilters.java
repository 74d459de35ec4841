/*
 * Builds date ranges and AnalyzeFilter values for record analysis. updateFilterRange stores a
 * start and end in milliseconds on a filter and classifies the span as one whole accounting month,
 * one whole accounting year or a custom range, using the start day from AppSettings. It then sets
 * a matching display title. The other methods compute the current week, a month or a year through
 * DateRanges, and fall back to the current year and month from CalendarUtils when none is given.
 */
package dalvivan.me.lightbookkeeping;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;
import java.util.Calendar;
import java.util.Date;

import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class RecordDateFilters {
    public static final RecordDateFilters INSTANCE = new RecordDateFilters();

    public final DateRange getCurrentWeekRange() {
        // The range is Monday to Sunday of the ISO week containing today; for example, on a
        // Wednesday, Monday is two days earlier and Sunday four days later.
        LocalDate today = LocalDate.now();
        LocalDate monday = today.with(DayOfWeek.MONDAY);
        LocalDate sunday = today.with(DayOfWeek.SUNDAY);
        return DateRanges.INSTANCE.rangeBetween(monday, sunday);
    }

    public final void updateFilterRange(AnalyzeFilter analyzeFilter, long startMillis, long endMillis) {
        Checks.checkParameter(analyzeFilter, "analyzeFilter");
        // The raw bounds are stored first, because the year check and the title below read them
        // back from the filter.
        analyzeFilter.startDate = startMillis;
        analyzeFilter.endDate = endMillis;
        Calendar startCalendar = Calendar.getInstance();
        Checks.checkValue(startCalendar, "startCalendar");
        startCalendar.setTimeInMillis(startMillis);
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and MONTH is zero-based,
        // hence the + 1.
        int startYear = startCalendar.get(1);
        int startMonth = startCalendar.get(2) + 1;
        int startDayOfMonth = startCalendar.get(5);
        Calendar endCalendar = Calendar.getInstance();
        Checks.checkValue(endCalendar, "endCalendar");
        endCalendar.setTimeInMillis(endMillis);
        int endYear = endCalendar.get(1);
        int endMonth = endCalendar.get(2) + 1;
        int endDayOfMonth = endCalendar.get(5);
        int periodStartDay = AppSettings.getStartDayOfMonth2();
        // Period type: 1 = one whole month, 2 = one whole year, -1 = custom range
        boolean isWholeMonth = false;
        // With start day 1, a whole month is a single calendar month from day 1 through its last
        // day, for example 1 to 30 in a 30-day month.
        if (periodStartDay == 1) {
            if (startYear == endYear && startMonth == endMonth) {
                int daysInMonth = DateHelper.getInstance().getDaysInMonth(endYear, endMonth);
                if (startDayOfMonth == 1 && endDayOfMonth == daysInMonth) {
                    isWholeMonth = true;
                }
            }
        } else if (!(startMonth == endMonth)) {
            int monthDiff = endMonth - startMonth;
            // A difference of -11 in the next year covers a December-to-January span across the
            // year boundary.
            if (((monthDiff == 1 && endYear == startYear) || (monthDiff == -11 && endYear == startYear + 1)) && startDayOfMonth == periodStartDay && endDayOfMonth == periodStartDay - 1) {
                isWholeMonth = true;
            }
        }
        if (isWholeMonth) {
            analyzeFilter.periodType = 1;
        } else {
            long filterStart = analyzeFilter.startDate;
            long filterEnd = analyzeFilter.endDate;
            // The year check uses LocalDate values converted from the stored bounds by
            // DateConverter.
            LocalDate startLocalDate = DateConverter.toLocalDate(new Date(filterStart));
            LocalDate endLocalDate = DateConverter.toLocalDate(new Date(filterEnd));
            int yearStartDay = AppSettings.getStartDayOfMonth2();
            boolean isWholeYear = false;
            // With start day 1, a whole year runs from day-of-year 1 through the last day of the
            // same year, which is 365 or 366 as lastDayOfYear reports.
            if (yearStartDay == 1) {
                if (startLocalDate.getYear() == endLocalDate.getYear()) {
                    LocalDate lastDayOfYear = endLocalDate.with(TemporalAdjusters.lastDayOfYear());
                    Checks.checkValue(lastDayOfYear, "endDate.with(TemporalAdjusters.lastDayOfYear())");
                    if (startLocalDate.getDayOfYear() == 1 && endLocalDate.getDayOfYear() == lastDayOfYear.getDayOfYear()) {
                        isWholeYear = true;
                    }
                }
            } else if (!(startLocalDate.getYear() == endLocalDate.getYear())) {
                int yearDiff = endLocalDate.getYear() - startLocalDate.getYear();
                if (yearDiff == 1 && startLocalDate.getDayOfYear() == yearStartDay && endLocalDate.getDayOfYear() == yearStartDay - 1) {
                    isWholeYear = true;
                }
            }
            if (isWholeYear) {
                analyzeFilter.periodType = 2;
            } else {
                // Any span that matches neither test, including one shorter or longer than a
                // period, gets -1.
                analyzeFilter.periodType = -1;
            }
        }
        int periodType = analyzeFilter.periodType;
        String title;
        if (periodType == 1) {
            // A whole month is titled from its start date in the year-month format, so a period
            // starting mid-month is named after the month it begins in.
            title = FormatUtils.formatDate(analyzeFilter.startDate, DateHelper.getInstance().yearMonthFormatEN, "yearMonthFormatEN.format(Date(date))");
        } else if (periodType == 2) {
            Calendar calendar = DateHelper.getInstance().getCalendar();
            Checks.checkValue(calendar, "calendar");
            calendar.setTimeInMillis(analyzeFilter.startDate);
            // A whole year is titled with the start year's number alone, even when the period ends
            // in the following year.
            title = String.valueOf(calendar.get(1));
        } else {
            // A custom range gets both bounds in dateFormat joined by a tilde, using the
            // parameters, which equal the stored bounds.
            title = FormatUtils.formatDate(startMillis, RecordDateTimeFormatter.getInstance().dateFormat, "RecordDateTimeFormatter.\u2026Format.format(Date(date))")
                    + "~" + FormatUtils.formatDate(endMillis, RecordDateTimeFormatter.getInstance().dateFormat, "RecordDateTimeFormatter.\u2026Format.format(Date(date))");
        }
        analyzeFilter.title = title;
    }

    public final DateRange getDateRange(Integer year, Integer month) {
        int selectedYear;
        int selectedMonth;
        // A null in either argument makes both come from the current year and month, so a year
        // given with a null month is ignored.
        if (year != null && month != null) {
            selectedYear = year;
            selectedMonth = month;
        } else {
            RecordYearConfig currentYearMonth = CalendarUtils.currentYearMonth();
            selectedYear = currentYearMonth.year;
            selectedMonth = currentYearMonth.month;
        }
        return DateRanges.INSTANCE.monthRange(selectedYear, selectedMonth, null);
    }

    public final AnalyzeFilter createMonthFilter(int year, int month) {
        DateRange dateRange = getDateRange(year, month);
        // Titled as the year, a dash and the two-digit month; for example, month 3 gives a title
        // ending in -03.
        return new AnalyzeFilter(dateRange.start, dateRange.end, year + "-" + CalendarUtils.twoDigits(month), null, 1, 8);
    }

    public final DateRange getYearRange(Integer year) {
        // A null year falls back to the current year from CalendarUtils.
        int selectedYear = year != null ? year.intValue() : CalendarUtils.currentYearMonth().year;
        return DateRanges.yearRange$default(DateRanges.INSTANCE, selectedYear, null, 2);
    }
}
