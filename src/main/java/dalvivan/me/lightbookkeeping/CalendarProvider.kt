package dalvivan.me.lightbookkeeping

import java.util.Calendar

/** Date checks against the current time. */
class CalendarProvider private constructor() {
    /** A date in the current year can be shown without its year. */
    fun isSmartDate(timeInMillis: Long): Boolean =
        CalendarFactory.create(timeInMillis).get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR)

    companion object {
        private val instance = CalendarProvider()

        @JvmStatic
        fun getInstance(): CalendarProvider = instance

        @JvmStatic
        fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

        @JvmStatic
        fun currentMonth(): Int = Calendar.getInstance().get(Calendar.MONTH) + 1

        @JvmStatic
        fun currentDay(): Int = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        /** The year that lies years after this one. */
        @JvmStatic
        fun yearFromNow(years: Int): Int = currentYear() + years
    }
}
