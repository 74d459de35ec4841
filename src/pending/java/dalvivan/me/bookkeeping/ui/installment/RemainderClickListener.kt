/*
 * Lets the user choose where the remainder goes from a resource list, then refreshes the display,
 * the per-period money and the charge tip.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import dalvivan.me.lightbookkeeping.PeriodStringRes
import dalvivan.me.lightbookkeeping.listItems

class RemainderClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MaterialDialog(self).show {
            listItems(PeriodStringRes.installment_remainder_in) { _: MaterialDialog, index: Int, item: CharSequence ->
                self.remainderIn = if (index == 0) 0 else 1
                self.binding.remainderText.setText(item)
                self.updateDisplay()

                // update
                self.updatePerPeriodMoney(self.installmentMoney)
                InstallmentAddActivity.updateChargeTip(self, self.chargeMoney)
            }
        }
    }
}
