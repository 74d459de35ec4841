/*
 * Calls onDateChanged once for each calendar-day change it sees when a broadcast arrives,
 * comparing the device's local date with the date last recorded; the intent's contents are
 * ignored.
 */
package dalvivan.me.base.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import java.time.LocalDate

/**
 * Notifies the subclass once the date has changed.
 */
abstract class DateChangedBroadcastReceiver : BroadcastReceiver() {
    /**
     * Starts as the date when the receiver is created and is updated only when a change is
     * detected.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private var lastDate: LocalDate = LocalDate.now()

    @RequiresApi(Build.VERSION_CODES.O)
    final override fun onReceive(context: Context, intent: Intent) {
        val now = LocalDate.now()

        if (now != lastDate) {
            // date changed
            val previousDate = lastDate
            lastDate = now

            onDateChanged()
        }
    }

    abstract fun onDateChanged()
}
