/*
 * Opens a date-time picker seeded from the activity's remark and writes the chosen text to both
 * remark and ratingInput, so the next open starts from the last choice.
 */
package dalvivan.me.bookkeeping.ui.period

import android.view.View
import java.util.Calendar
import dalvivan.me.lightbookkeeping.ActivityPeriodRecordBinding
import dalvivan.me.lightbookkeeping.DateTimePicker

class DateTimeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val dateTimePicker = DateTimePicker(activity)
        val remark = activity.remark
        val selectedDate = if (remark == null) {
            System.currentTimeMillis()
        } else {
            // The stored text is "hour:minute"; apply it to today's date
            val hr = remark.split(":")
            // firstOrNull and lastOrNull take the parts around the colon; with no colon both read
            // the whole text, so "7" becomes hour 7 and minute 7.
            val hr1 = hr.firstOrNull()?.toIntOrNull()
            val hr2 = hr.lastOrNull()?.toIntOrNull()
            // If either part is not an integer, the picker falls back to now; Calendar is lenient
            // by default, so an hour of 25 rolls into the next day.
            if (hr1 != null && hr2 != null) {
                val calendar = Calendar.getInstance()
                calendar.set(Calendar.HOUR_OF_DAY, hr1)
                calendar.set(Calendar.MINUTE, hr2)
                calendar.timeInMillis
            } else System.currentTimeMillis()
        }
        dateTimePicker.setDateTime(selectedDate)
        dateTimePicker.recordMode = true
        dateTimePicker.setOnDateTimeSelected { dateTimeText, _ ->
            activity.remark = dateTimeText
            (activity.viewBinding!! as ActivityPeriodRecordBinding).ratingInput.setText(dateTimeText)
        }
        dateTimePicker.showDialog()
    }
}
