/*
 * Two small helpers: one turns epoch milliseconds into a java.util.Calendar, the other shows a
 * text in a dialog with one button.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import com.afollestad.materialdialogs.MaterialDialog
import java.util.Calendar

object CalendarFactory {
    /**
     * Uses the default time zone and locale, so fields read from the result follow the device
     * settings.
     */
    @JvmStatic
    fun create(timeInMillis: Long): Calendar = Calendar.getInstance().apply { this.timeInMillis = timeInMillis }

    /** The auto-bill page's debug extra: a dialog with the text. */
    @JvmStatic
    fun showDebugInfo(activity: Activity, info: String) {
        MaterialDialog(activity).show {
            title(text = "Debug")
            message(text = info)
            positiveButton(R.string.confirm)
        }
    }
}
