package dalvivan.me.lightbookkeeping

import java.util.Calendar

object CalendarFactory {
    @JvmStatic
    fun create(timeInMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }
}
