/*
 * Edits the installment total in a dialog that cannot be cancelled. The amount must be positive.
 * For installment type 1 with a known asset balance, it must also be no larger than that balance's
 * absolute value. Each failed check shows an error and returns before the field is changed. A
 * valid amount is stored as typed, the per-period amount is recomputed from it, and the summary is
 * refreshed.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.text.InputType
import android.view.View
import kotlin.math.abs
import dalvivan.me.lightbookkeeping.AlertDialogBuilder
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.DialogStyler
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.formatMoney
import dalvivan.me.lightbookkeeping.parseDouble

class InstallmentTotalClickListener(private val activity: InstallmentAddActivity) : View.OnClickListener {
    override fun onClick(view: View) = activity.run {
        val originalTotal = installmentMoney
        val dialog = AlertDialogBuilder(this)
        dialog.title(R.string.installment_total_money)
        dialog.cancelable = false
        DialogStyler.inputDialog(dialog,
                prefill = if (originalTotal <= 0) "" else formatMoney(installmentMoney, true),
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL,
                maxLength = 12) { _, charSequence ->
            val input = parseDouble(charSequence.toString()) ?: 0.0
            if (input <= 0) {
                AppHelpers.setInstallmentText(activity, R.string.installment_money_input_error,
                        "getString(R.string.installment_money_input_error)", activity)
                return@inputDialog
            }
            val asset = this.asset
            val currentBalance = asset?.balance
            // The check uses the balance's magnitude, so a balance of -500 allows 500 but rejects
            // 500.01. With no asset or a null balance, the limit is skipped.
            if (installmentType == 1 && currentBalance != null && input > abs(currentBalance)) {
                AppHelpers.setInstallmentText(activity, R.string.installment_bill_money_input_error,
                        "getString(R.string.insta\u2026t_bill_money_input_error)", activity)
                return@inputDialog
            }
            selfPageVB.aetInstallmentTotal.setText(charSequence)
            updatePerPeriodMoney(input)
            refreshInstallmentInfo()
            dialog.dismiss()
        }
        dialog.show()
    }
}
