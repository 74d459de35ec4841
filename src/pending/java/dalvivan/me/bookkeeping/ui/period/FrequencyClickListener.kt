/*
 * Prompts for the repeat interval of a period record, titling the dialog by periodType and storing
 * an accepted number in periodInterval before refreshing the interval label.
 */
package dalvivan.me.bookkeeping.ui.period

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.toastShort

class FrequencyClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        MaterialDialog(activity).apply {
            // Period types: 0 day, 1 week, 2 month, 3 year
            val str = when (activity.periodType) {
                0 -> activity.getString(R.string.period_record_cycle_day_interval, "N")
                1 -> activity.getString(R.string.period_record_cycle_week_interval, "N")
                2 -> activity.getString(R.string.period_record_cycle_month_interval, "N")
                3 -> activity.getString(R.string.period_record_cycle_year_interval, "N")
                else -> activity.getString(R.string.period_record_frequency)
            }
            title(text = str)
            // Keeps the dialog open after a rejected day count so it can be corrected; the
            // callback dismisses it only on success.
            noAutoDismiss()
            input(prefill = activity.periodInterval.toString(), inputType = InputType.TYPE_CLASS_NUMBER,
                maxLength = if (activity.periodType == 0) 3 else 1) { _, text ->
                val nele = text.toString().toIntOrNull() ?: 1
                // For example, 400 days shows a toast and keeps the old interval, while 360 is
                // accepted.
                if (activity.periodType == 0 && nele > 360)
                    toastShort(activity, activity.getString(R.string.period_record_cycle_day_frequency_max))
                else {
                    activity.periodInterval = nele
                    activity.updateIntervalText()
                    dismiss()
                }
            }
        }.show()
    }
}
