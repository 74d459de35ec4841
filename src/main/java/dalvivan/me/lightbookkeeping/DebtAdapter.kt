package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.isFinishedDebt

/** The rows of a debt list: who, whether the debt is still running, and what remains of it. */
class DebtAdapter(data: MutableList<Asset>) :
    BaseQuickAdapter<Asset, BaseViewHolder>(R.layout.debt_list_item, data), AssetsOwner {

    override val assets: List<Asset>
        get() = data

    override fun convert(holder: BaseViewHolder, item: Asset) {
        holder.setText(R.id.tvDebtListName, item.name)
        holder.setText(R.id.tvDebtListState, if (item.isFinishedDebt) R.string.debt_finished else R.string.debt_active)
        holder.setText(R.id.tvDebtListBalance, RecordFormatter.formatAmount(item.balance, null, false, 6))
    }
}
