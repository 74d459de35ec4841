/*
 * Shows a signed decimal input dialog for the handling fee, prefilled from etPeriodFee, and copies
 * the confirmed text back into that field.
 */
package dalvivan.me.bookkeeping.ui.period

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.textContent
import dalvivan.me.lightbookkeeping.toAmountString

class FeeClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // Empty or unparsable text counts as 0.0, which leaves the prefill blank rather than
        // showing a zero.
        val value = activity.selfPageVB.etPeriodFee.textContent.toDoubleOrNull() ?: 0.0
        MaterialDialog(activity).apply {
            title(R.string.transfer_handling_fee)
            input(prefill = if (value == 0.0) "" else value.toAmountString(true), inputType = InputType.TYPE_CLASS_NUMBER or
                    InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED,
                maxLength = 12, callback = { _, text ->
                    activity.selfPageVB.etPeriodFee.setText(text)
                })
        }.show()
    }
}
