/*
 * Opens a decimal input dialog titled with tilPeriodMoney's hint and prefilled from etPeriodMoney,
 * then writes the confirmed text back into that field.
 */
package dalvivan.me.bookkeeping.ui.period

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import com.afollestad.materialdialogs.input.input
import dalvivan.me.lightbookkeeping.textContent
import dalvivan.me.lightbookkeeping.toAmountString

class MoneyClickListener(private val activity: PeriodAddActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val value = activity.selfPageVB.etPeriodMoney.textContent.toDoubleOrNull() ?: 0.0
        MaterialDialog(activity).apply {
            title(text = activity.selfPageVB.tilPeriodMoney.hint?.toString())
            // A zero or unparsable amount gives a blank prefill; unlike the fee dialog there is no
            // signed flag, so the keyboard offers no minus sign.
            input(prefill = if (value == 0.0) "" else value.toAmountString(true), inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                maxLength = 12,
                callback = { _, text ->
                    activity.selfPageVB.etPeriodMoney.setText(text)
                })
        }.show()
    }
}
