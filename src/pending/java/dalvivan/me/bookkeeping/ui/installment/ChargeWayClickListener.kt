/*
 * Lets the user switch chargeWayType from a resource list. A change refreshes the charge tip and
 * then the display, while the per-period money is left as it was.
 */
package dalvivan.me.bookkeeping.ui.installment

import android.view.View
import dalvivan.me.lightbookkeeping.MaterialDialog
import dalvivan.me.lightbookkeeping.PeriodStringRes
import dalvivan.me.lightbookkeeping.listItems

class ChargeWayClickListener(
    private val self: InstallmentAddActivity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        MaterialDialog(self).show {
            listItems(PeriodStringRes.installment_charge_way) { _: MaterialDialog, index: Int, item: CharSequence ->
                val newType = if (index == 0) 0 else 1
                if (newType == self.chargeWayType) return@listItems
                self.chargeWayType = newType
                self.binding.chargeWayText.setText(item)
                InstallmentAddActivity.updateChargeTip(self, self.chargeMoney)
                self.updateDisplay()
            }
        }
    }
}
