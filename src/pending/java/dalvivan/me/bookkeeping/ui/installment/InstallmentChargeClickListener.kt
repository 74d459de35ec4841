/*
 * Lets the user edit the installment charge in a numeric dialog. It writes the formatted amount
 * back into the charge field, then recomputes the charge tip and the installment summary.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.AlertDialogBuilder
import dalvivan.me.lightbookkeeping.DialogStyler
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.parseDouble

class InstallmentChargeClickListener(private val activity: InstallmentAddActivity) : View.OnClickListener { override fun onClick(view: View) = activity.run {
    val originalCharge = chargeMoney
    val dialog = AlertDialogBuilder(this)
    dialog.title(R.string.installment_charge)
    // A charge of zero or less opens with an empty box instead of a prefilled amount.
    DialogStyler.inputDialog(dialog,
            prefill = if (originalCharge <= 0) "" else formatMoney(originalCharge, true),
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
            maxLength = 12) { _, charSequence ->
        val input = parseDouble(charSequence.toString()) ?: 0.0

        selfPageVB.aetInstallmentCharge.setText(formatMoney(input, true))
        updateChargeTip(input)
        refreshInstallmentInfo()
    }
    dialog.show()
}
}
