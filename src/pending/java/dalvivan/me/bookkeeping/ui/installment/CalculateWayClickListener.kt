/*
 * Lets the user choose a calculation way from a resource list. When the choice changes, the
 * per-period money, the charge tip and the display are recomputed in that order.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import dalvivan.me.lightbookkeeping.PeriodStringRes
import dalvivan.me.lightbookkeeping.listItems

class CalculateWayClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MaterialDialog(self).show {
            listItems(PeriodStringRes.installment_calculate_way) { _: MaterialDialog, index: Int, item: CharSequence ->
                val newWay = when (index) {
                    1 -> 1
                    2 -> 2
                    else -> 0
                }
                // Picking the current way changes nothing and skips every update.
                if (newWay == self.chargeWay) return@listItems
                self.chargeWay = newWay
                self.binding.calculateWayText.setText(item)

                // update
                self.updatePerPeriodMoney(self.installmentMoney)
                InstallmentAddActivity.updateChargeTip(self, self.chargeMoney)
                self.updateDisplay()
            }
        }
    }
}
