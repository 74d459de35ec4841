/*
 * Edits the number of installment periods in a dialog that cannot be cancelled, and accepts only
 * values from 1 to 366. A valid count is stored in the periods field, and the per-period amount,
 * charge tip and summary are recomputed from the activity's current total and charge.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.text.InputType
import android.view.View
import dalvivan.me.lightbookkeeping.AlertDialogBuilder
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.DialogStyler
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.parseInt

class InstallmentPeriodsClickListener(private val activity: InstallmentAddActivity) : View.OnClickListener { override fun onClick(view: View) = activity.run {
    val dialog = AlertDialogBuilder(this)
    dialog.title(R.string.installment_periods_count)
    dialog.cancelable = false
    DialogStyler.inputDialog(dialog, prefill = periods.toString(),
            inputType = InputType.TYPE_CLASS_NUMBER, maxLength = 3) { _, charSequence ->
        val period = parseInt(charSequence.toString()) ?: 0

        // Unparseable input becomes 0 and is rejected here. For example, "0" or "400" fails while
        // "12" passes.
        if (period !in 1..366) {
            AppHelpers.setInstallmentText(activity, R.string.installment_periods_input_error,
                    "getString(R.string.insta\u2026ment_periods_input_error)", activity)
            // Returning here skips the field update and the dismiss call below.
            return@inputDialog
        }
        selfPageVB.aetInstallmentPeriods.setText(charSequence)
        updatePerPeriodMoney(installmentMoney)
        updateChargeTip(chargeMoney)
        refreshInstallmentInfo()
        dialog.dismiss()
    }
    dialog.show()
}
}
