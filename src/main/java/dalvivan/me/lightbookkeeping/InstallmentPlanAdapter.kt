package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The schedule of an installment plan, one row a period: its number and date, then its principal
 * and charge. preview (the add screen) shows the plan alone; the detail screen also shows each
 * period's state: credited (type 0), or a child button that credits it in advance (type 1).
 */
class InstallmentPlanAdapter(bills: List<InstallmentPeriodBill>, private val preview: Boolean) :
    BaseQuickAdapter<InstallmentPeriodBill, BaseViewHolder>(R.layout.installment_period_list_item, bills.toMutableList()) {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    init {
        addChildClickViewIds(R.id.tvPeriodCredit)
    }

    /** The period at position is credited now: its row shows so. */
    fun markCredited(position: Int) {
        notifyItemChanged(position + headerLayoutCount)
    }

    override fun convert(holder: BaseViewHolder, item: InstallmentPeriodBill) {
        holder.setText(android.R.id.text1, "${item.period}  ${dateFormat.format(Date(item.date))}")
        holder.setText(android.R.id.text2,
            context.getString(R.string.installment_plan_principal) + " " + item.principal.formatNumber(true) + "  " +
                context.getString(R.string.installment_plan_charge) + " " + item.charge.formatNumber(true))
        holder.setGone(R.id.tvPeriodCredit, preview)
        holder.setText(R.id.tvPeriodCredit,
            if (item.type == 0) R.string.installment_period_credited else R.string.installment_period_advance_credit)
    }
}
