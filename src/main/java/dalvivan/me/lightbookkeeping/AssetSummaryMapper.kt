package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

object AssetSummaryMapper {
    /** The title of a month, for example "2024年03月". */
    @JvmStatic
    fun format(year: Int, month: Int): String =
        YiYuApp.getInstance().getString(R.string.date_year_month, year, CalendarUtils.twoDigits(month))
}
