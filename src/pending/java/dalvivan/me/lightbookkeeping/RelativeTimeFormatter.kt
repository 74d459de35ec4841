/*
 * Turns a past Date into a localized phrase such as minutes, hours or days ago. It compares the
 * elapsed milliseconds against the RelativeTimeRange thresholds in order. The displayed count is
 * then recomputed with java.time units.
 */
package dalvivan.me.lightbookkeeping

import java.time.LocalDate
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import java.util.Date
import dalvivan.me.base.core.YiYuApp

/**
 * 格式化相对时间输出
 */
object RelativeTimeFormatter {

    fun formatRelativeTime(date: Date): String {
        // Elapsed milliseconds from the date to now, which is negative for future dates.
        val ddtm = System.currentTimeMillis() - date.time
        return when {
            // Future dates fall back to an absolute timestamp in the default pattern.
            ddtm < 0 -> DateFormatUtil.format(date.time, DateFormats.defaultFormat().pattern)
            // The branches are checked top to bottom, so each later branch only sees ddtm at or
            // above every earlier threshold.
            ddtm < RelativeTimeRange.JUST_NOW.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_just_now
            )
            ddtm < RelativeTimeRange.HOUR_AGO.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_minutes,
                ChronoUnit.MINUTES.between(date.toLocalDateTime(), LocalDateTime.now())
            )
            ddtm < RelativeTimeRange.DAY_AGO.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_hours,
                ChronoUnit.HOURS.between(date.toLocalDateTime(), LocalDateTime.now())
            )
            ddtm < RelativeTimeRange.WEEK_AGO.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_days,
                date.toLocalDate().until(LocalDate.now(), ChronoUnit.DAYS)
            )
            ddtm < RelativeTimeRange.MONTH_AGO.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_weeks,
                date.toLocalDate().until(LocalDate.now(), ChronoUnit.WEEKS)
            )
            ddtm < RelativeTimeRange.YEAR_AGO.maxUnit -> YiYuApp.appContext().getString(
                R.string.date_decorate_months,
                date.toLocalDate().until(LocalDate.now(), ChronoUnit.MONTHS)
            )
            else -> YiYuApp.appContext().getString(
                R.string.date_decorate_years,
                date.toLocalDate().until(LocalDate.now(), ChronoUnit.YEARS)
            )
        }

    }
}
