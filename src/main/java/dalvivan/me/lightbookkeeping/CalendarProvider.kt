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
    }
}
