package dalvivan.me.lightbookkeeping

import dalvivan.me.base.helper.record.daterange.DateRange
import java.time.LocalDate
import java.time.ZoneId

/** Time ranges in epoch milliseconds of the device's zone, both ends inclusive. */
object DateRangeUtils {

    /** From the first day's start to the last day's end. */
    fun rangeBetween(first: LocalDate, last: LocalDate): DateRange {
        val zone = ZoneId.systemDefault()
        val start = first.atStartOfDay(zone).toInstant().toEpochMilli()
        val end = last.plusDays(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        return DateRange(start, end)
    }

    /**
     * The month `month` (1 to 12) of `year`. With a monthStartDay (2 to 28) the month runs from
     * that day up to the day before it in the next month; null means the calendar month.
     */
    fun getMonthRange(year: Int, month: Int, monthStartDay: Int?): DateRange {
        val day = monthStartDay ?: 1
        val first = LocalDate.of(year, month, day)
        return rangeBetween(first, first.plusMonths(1).minusDays(1))
    }
}
