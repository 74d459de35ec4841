package dalvivan.me.base.common

import dalvivan.me.lightbookkeeping.CalendarUtils

/** Dates as the settings entry shows them. */
object DateHelper {
    /** This month as "yyyy-MM", for example "2026-12". */
    @JvmStatic
    fun currentYearMonth(): String = String.format("%d-%02d", CalendarUtils.year(), CalendarUtils.month())
}
