package dalvivan.me.lightbookkeeping

object ListUtils {
    @JvmStatic
    fun <T> copyToArrayList(list: Collection<T>): ArrayList<T> = ArrayList(list)

    /** A new list: the first list's items, then the second's. */
    @JvmStatic
    fun <T> merge(first: Collection<T>, second: Collection<T>): List<T> = first + second

    /** The list's first item (the list must not be empty). */
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    /** The first and last millisecond of a month, of a year, and of the days from first to last. */
    fun getMonthDateRange(year: Int, month: Int): TimeRange =
        DateRangeUtils.rangeBetween(java.time.LocalDate.of(year, month, 1), java.time.YearMonth.of(year, month).atEndOfMonth()).toTimeRange()

    fun getYearDateRange(year: Int): TimeRange =
        DateRangeUtils.rangeBetween(java.time.LocalDate.of(year, 1, 1), java.time.LocalDate.of(year, 12, 31)).toTimeRange()

    fun getDateRange(first: java.time.LocalDate, last: java.time.LocalDate): TimeRange =
        DateRangeUtils.rangeBetween(first, last).toTimeRange()

    private fun dalvivan.me.base.helper.record.daterange.DateRange.toTimeRange() = TimeRange(start, end)

    class TimeRange(val min: Long, val max: Long)
}
