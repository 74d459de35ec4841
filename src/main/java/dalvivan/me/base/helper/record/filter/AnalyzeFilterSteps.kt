package dalvivan.me.base.helper.record.filter

import dalvivan.me.base.helper.record.daterange.DateRange
import dalvivan.me.lightbookkeeping.DateRangeHelper
import dalvivan.me.lightbookkeeping.YearMonth
import java.util.Calendar

// The AnalyzeFilter pieces that the category analysis page steps through.

fun AnalyzeFilter.selectedYearMonth(): YearMonth? {
    val start = Calendar.getInstance().apply { timeInMillis = startTime }
    return YearMonth(start.get(Calendar.YEAR), start.get(Calendar.MONTH) + 1)
}

fun AnalyzeFilter.selectedYear(): Int? = selectedYearMonth()?.year

/** A whole month (dateType 1 over one month's range). */
fun AnalyzeFilter.isMonthFilter(): Boolean {
    val ym = selectedYearMonth() ?: return false
    val month = DateRangeHelper.monthRange(ym.year, ym.month, null)
    return dateType == 1 && month.start == startTime && month.end == endTime
}

fun AnalyzeFilter.isYearFilter(): Boolean = dateType == 2

/** Takes the range and labels it as a month (yyyy-MM) or, for a year filter, as its year. */
fun AnalyzeFilter.applyRange(range: DateRange) {
    startTime = range.start
    endTime = range.end
    val ym = selectedYearMonth()!!
    dateText = if (dateType == 2) ym.year.toString() else "%04d-%02d".format(ym.year, ym.month)
}

