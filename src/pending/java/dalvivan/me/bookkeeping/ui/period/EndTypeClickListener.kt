/*
 * Shows the period_end_type options and applies the chosen index to PeriodAddActivity. Option 0
 * clears endDate, option 1 opens the date picker, and option 2 asks for an execution count.
 * ActionClickListener later reads the resulting end settings when saving.
 */
package dalvivan.me.bookkeeping.ui.period

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.DDD0
import dalvivan.me.lightbookkeeping.ExeTimesInputListener
import dalvivan.me.lightbookkeeping.NoteEditBinding
import dalvivan.me.lightbookkeeping.OD
import dalvivan.me.lightbookkeeping.OOo
import dalvivan.me.lightbookkeeping.PeriodStringRes
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.ooOOo

class EndTypeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog = DDD0(activity)
        dialog.OOo(PeriodStringRes.period_end_type) { _, index, text ->
            when (index) {
                // Resets endDate to -1 and shows the chosen option's text in priceInput.
                0 -> {
                    activity.endDate = -1
                    (activity.binding as NoteEditBinding).priceInput.setText(text.toString())
                }
                1 -> {
                    // false here, compared with true in ActionClickListener's mode 2.
                    PeriodAddActivity.showDatePicker(activity, false)
                }
                // The count is entered through a numeric field of at most three digits, and
                // ExeTimesInputListener receives the value.
                2 -> { // exe times
                    val timesDialog = DDD0(activity, OD)
                    timesDialog.OODOoO(R.string.period_record_set_exe_times)
                    timesDialog.ooOOo(
                        prefill = activity.endDate.let {
                            // endDate is prefilled only when it is not -1 and at most 366. For
                            // example, 12 shows "12", while -1 or a larger value such as a
                            // timestamp shows an empty field.
                            if (it != -1L && it <= 365 + 1) it.toString() else ""
                        },
                        inputType = InputType.TYPE_CLASS_NUMBER,
                        maxLength = 3,
                        callback = ExeTimesInputListener(activity)
                    )
                    timesDialog.show()
                }
            }
        }
        dialog.show()
    }
}
