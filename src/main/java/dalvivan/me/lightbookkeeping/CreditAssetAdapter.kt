package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** The credit cards due on the selected day: name and balance. */
class CreditAssetAdapter(layoutRes: Int, data: MutableList<RecordItem>) : BaseQuickAdapter<RecordItem, BaseViewHolder>(layoutRes, data) {
    override fun convert(holder: BaseViewHolder, item: RecordItem) {
        holder.setText(R.id.tvCreditAssetName, item.asset.name)
            .setText(R.id.tvCreditAssetBalance, item.asset.balance.keepDecimal(withSign = false))
    }
}
