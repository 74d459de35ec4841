/*
 * Each outer row shows one asset category: its name, the summed balance of its effective assets,
 * and a nested list of that category's assets. The nested RecyclerView gets its layout manager and
 * adapter only on the first bind of a recycled holder; later binds just hand the existing inner
 * adapter the new category's list. Inner assets can be dragged and clicked, with listeners that
 * receive this outer adapter. A shared singleton listener shows or hides the nested list when a
 * category header is tapped.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.assetTypeName
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.DraggableModule
import com.chad.library.adapter.base.listener.OnItemChildClickListener

class AssetClassifyAdapter(
    data: MutableList<AssetClassifyItem>
) : BaseQuickAdapter<AssetClassifyItem, BaseViewHolder>(
    LayoutRes3.asset_classify_list_item,
    data
), DraggableModule {

    var onAssetSelected: ((position: Int, item: Asset) -> Unit)? = null
    var onClassifyChanged: (() -> Unit)? = null

    init {
        // 点击分类头部时展开/折叠内部列表
        addChildClickViewIds(R.id.layerAssetClassifyHeader)
        setOnItemChildClickListener(AssetClassifyChildClickListener)
    }

    override fun convert(holder: BaseViewHolder, item: AssetClassifyItem) {
        // Only assets with isEffectiveAsset add their balance, so balances 100 (effective) and 50
        // (not) show a total of 100; an empty category shows 0.0.
        val sum = item.assetList.sumOf { if (it.isEffectiveAsset) it.balance else 0.0 }
        holder.setText(R.id.tvAssetTypeName, assetTypeName(item.assetType))
            .setText(R.id.tvAssetTypeTotalAmount, sum.formatAmount(withSymbol = true))
        val assetListRv = holder.getView<RecyclerView>(R.id.recyclerViewInnerAssetList)
        assetListRv.setHasFixedSize(false)          // 关闭“固定大小”优化
        assetListRv.isNestedScrollingEnabled = false // 内部不滚动，交给外层 RecyclerView

        // 确保 LayoutManager 已设置，并且是我们自定义的、支持 WRAP_CONTENT 的版本
        if (assetListRv.layoutManager == null) {
            // Set only when absent, because a recycled holder already has one, and a new one would
            // drop the current layout state.
            assetListRv.layoutManager = WrapContentLinearLayoutManager(context)
        }

        if (assetListRv.adapter == null) {
            // 第一次：创建 Adapter 并更新 recyclerView
            val adapter = AssetListAdapter(item.assetList);
            adapter.showBottomGap = false
            // Inner rows are draggable, and the drag listener is given this outer adapter.
            adapter.draggableModule.isDragEnabled = true
            adapter.draggableModule.setOnItemDragListener(
                DragFeedbackCallback(extraListener = AssetDragListener(this))
            )
            adapter.setDiffCallback(EmptyStateHandler())
            adapter.setOnItemClickListener(ItemClickListener(this, adapter))
            assetListRv.adapter = adapter;
        } else {
            // 不是第一次：仅设置新数据，数据可能有变化
            val adapter = assetListRv.adapter as AssetListAdapter;
            // A recycled holder may have shown another category, so its list is replaced here
            // rather than building a second adapter.
            adapter.setNewData(item.assetList);
        }
    }

    /** 点击展开/折叠内部列表 */
    object AssetClassifyChildClickListener : OnItemChildClickListener {
        /**
         * The holder is looked up by layout position; if that row is not currently laid out, the
         * lookup yields null and nothing toggles.
         */
        override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val containerId = R.id.recyclerViewInnerAssetList
            val container = (adapter.recyclerView
                ?.findViewHolderForLayoutPosition(position) as BaseViewHolder?)
                ?.getViewOrNull<View>(containerId)   // 关键：不抛异常
            container?.reverseVisible()        // 只有非 null 才执行
        }
    }
}
