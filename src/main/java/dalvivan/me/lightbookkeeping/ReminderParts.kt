package dalvivan.me.lightbookkeeping

import java.util.Calendar

/** The reminders' helpers that the scheduler and its worker call. */
object NearestReminderFinder {
    /** The reminder earliest in the day (reminders repeat daily at their hour and minute). */
    @JvmStatic
    fun findNearest(reminders: List<ReminderEvent>): ReminderEvent? = reminders.minByOrNull {
        val calendar = Calendar.getInstance().apply { timeInMillis = it.reminderTime }
        calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
    }
}

fun logDebug(tag: String, msg: String) {
    android.util.Log.d(tag, msg)
}
