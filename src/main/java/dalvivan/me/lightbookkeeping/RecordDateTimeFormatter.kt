/*
 * Holds one shared set of SimpleDateFormat patterns in the default locale, reached as INSTANCE or
 * as instance. The fields are @JvmField, so Java code reads them directly.
 */
package dalvivan.me.lightbookkeeping

import java.text.SimpleDateFormat
import java.util.Locale

/** The date formats records are shown with. */
class RecordDateTimeFormatter private constructor() {
    @JvmField
    val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    @JvmField
    val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

    @JvmField
    val monthDayTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    /**
     * Uses the same pattern as monthDayTimeFormat.
     */
    @JvmField
    val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())

    companion object {
        @JvmField
        val INSTANCE = RecordDateTimeFormatter()

        @JvmStatic
        val instance: RecordDateTimeFormatter
            get() = INSTANCE
    }
}
