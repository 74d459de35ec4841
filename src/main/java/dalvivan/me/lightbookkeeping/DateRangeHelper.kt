package dalvivan.me.lightbookkeeping

import dalvivan.me.base.helper.record.daterange.DateRange
import java.time.LocalDate
import java.time.ZoneId

/**
 * Date ranges that follow the start day of month setting: from 00:00:00.000 of the first day to
 * 23:59:59.999 of the last, in the default time zone.
 */
object DateRangeHelper {

    /** The year that starts on the start day of January and ends the day before a year later. */
    fun yearRange(year: Int): DateRange {
        val start = LocalDate.of(year, 1, AppSettings.getStartDayOfMonth2())
        return between(start, start.plusYears(1).minusDays(1))
    }

    /** The month that starts on startDayOfMonth (the setting when null) of the given 1-based month. */
    fun monthRange(year: Int, month: Int, startDayOfMonth: Int?): DateRange {
        val start = LocalDate.of(year, month, startDayOfMonth ?: AppSettings.getStartDayOfMonth2())
        return between(start, start.plusMonths(1).minusDays(1))
    }

    /** The days from start to end, both whole. */
    fun dayRange(start: LocalDate, end: LocalDate): DateRange = between(start, end)

    private fun between(start: LocalDate, end: LocalDate): DateRange {
        val zone = ZoneId.systemDefault()
        val startMillis = start.atStartOfDay(zone).toInstant().toEpochMilli()
        val endMillis = end.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        return DateRange(startMillis, endMillis)
    }
}
