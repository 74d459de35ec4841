package dalvivan.me.lightbookkeeping

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The schedule of an installment plan, one row a period: its number and date, then its principal
 * and charge. showMoney false leaves the amounts out.
 */
class InstallmentPlanAdapter(bills: List<InstallmentPeriodBill>, private val showMoney: Boolean) :
    BaseQuickAdapter<InstallmentPeriodBill, BaseViewHolder>(android.R.layout.simple_list_item_2, bills.toMutableList()) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /** Puts the plan's summary above the rows. */
    fun OOoODOo0(header: View) {
        addHeaderView(header)
    }

    override fun convert(holder: BaseViewHolder, item: InstallmentPeriodBill) {
        holder.setText(android.R.id.text1, "${item.period}  ${dateFormat.format(Date(item.date))}")
        holder.setText(android.R.id.text2, if (showMoney) {
            context.getString(R.string.installment_plan_principal) + " " + item.principal.formatNumber(true) + "  " +
                context.getString(R.string.installment_plan_charge) + " " + item.charge.formatNumber(true)
        } else "")
    }
}
