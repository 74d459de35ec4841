/*
 * Shows a date-only picker with no upper date limit and writes the chosen date into the
 * installment start-date field.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.lightbookkeeping.DateTimePicker

class StartDateClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val picker = DateTimePicker(self)
        picker.showTime = false
        picker.unlimitedMaxDate = true
        picker.setOnDateTimeSelected { dateTimeText: String, millis: Long ->
            self.selfPageVB.aetInstallmentStartDate.setText(dateTimeText)
            // The field's tag keeps the picked moment in milliseconds, while the text holds only
            // the formatted date.
            self.selfPageVB.aetInstallmentStartDate.tag = millis
        }
        picker.showDialog()
    }
}
