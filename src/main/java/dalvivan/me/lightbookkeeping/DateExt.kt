package dalvivan.me.lightbookkeeping

import java.time.LocalDate
import java.util.Date

/**
 * Date conversions of the managers (the app's toLocalDate and dateInMillis): the calendar date of
 * an instant in the default zone, and the millis of a date at 00:00:00.000 or, with includeTime,
 * at 23:59:59.999.
 */
fun Date.toLocalDate(): LocalDate = AppUtils.toLocalDate(this)

fun LocalDate.dateInMillis(includeTime: Boolean = false, startOfDay: Boolean = false): Long =
    AppUtils.dateInMillis(this, includeTime && !startOfDay, startOfDay, 0)
