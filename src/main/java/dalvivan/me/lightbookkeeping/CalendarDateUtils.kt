package dalvivan.me.lightbookkeeping

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object CalendarDateUtils {
    /** One field of a date as a number, by a date pattern: "yyyy" gives the year, "MM" the month. */
    @JvmStatic
    fun getDate(pattern: String, date: Date): Int = SimpleDateFormat(pattern, Locale.ROOT).format(date).toInt()
}
