package dalvivan.me.base.helper

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.Locale

/** Formats and compares record times (epoch milliseconds) in the default time zone. */
class TimeHelper {
    /** Hour and minute, e.g. "09:05". */
    fun formatTime(millis: Long): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(millis)

    /** Whether the instant falls on the given day, counted back from today. */
    fun isOnDay(millis: Long, day: RelativeDay): Boolean =
        Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate() ==
            LocalDate.now().minusDays(day.daysBack)

    companion object {
        val instance: TimeHelper by lazy { TimeHelper() }
    }
}
