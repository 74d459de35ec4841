/*
 * Each tap opens a new modal tip dialog. The dialog fills the credit surplus message with the
 * three amounts fixed at construction and offers a single confirm button.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import dalvivan.me.bookkeeping.ui.assets.credit.CreditDetailActivity

/** Explains how the usable credit is made up while an installment is outstanding. */
class SurplusTipClickListener(
    private val activity: CreditDetailActivity,
    private val surplusAmount: Double,
    private val balance: Double,
    private val installment: Double
) : View.OnClickListener {
    override fun onClick(view: View) {
        MaterialDialog(activity, ModalDialog).show {
            title(R.string.tip)
            // The placeholders are filled in argument order: surplus, then balance, then
            // installment, each formatted with smartRound.
            message(text = activity.getString(R.string.credit_surplus_tip_message,
                surplusAmount.formatMoney(smartRound = true),
                balance.formatMoney(smartRound = true),
                installment.formatMoney(smartRound = true)))
            positiveButton(R.string.confirm_instruction)
        }
    }
}
