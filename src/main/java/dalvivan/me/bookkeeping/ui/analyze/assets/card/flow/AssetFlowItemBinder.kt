/*
 * Binds one asset-flow list item by copying the item's outflow map, trimming trailing entries
 * flagged showAll, turning the rest into flow rows and handing them, with the item's expanded
 * flag, to AssetFlowViews to fill a nested RecyclerView. The binding comes from inflating
 * asset_flow_layout and checking that both required child views exist. Each holder's nested list
 * gets its layout manager once, when the holder is created.
 */
package dalvivan.me.bookkeeping.ui.analyze.assets.card.flow

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.lightbookkeeping.AssetFlowAdapterData
import dalvivan.me.lightbookkeeping.AssetFlowBinding
import dalvivan.me.lightbookkeeping.AssetFlowItem
import dalvivan.me.lightbookkeeping.AssetFlowRows as FlowItemConverter
import dalvivan.me.lightbookkeeping.AssetFlowLists as ListUtils
import dalvivan.me.lightbookkeeping.Pair2
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.AssetFlowViews
import dalvivan.me.lightbookkeeping.ViewFinder

internal class AssetFlowItemBinder : QuickViewBindingItemBinder<AssetFlowItem, AssetFlowBinding>() {
	override fun convert(holder: BinderVBHolder<AssetFlowBinding>, data: AssetFlowItem) {
		
		val binding = holder.viewBinding
		
		val itemData = data
		
		// toMutableMap returns a new map in the same iteration order, so the trimming below
		// follows the original order and leaves the item's own map unchanged.
		val summariesMap = itemData.outflow.toMutableMap()
		
		// 从末尾向前删除 showAll 的项, 遇到 showTotals 时停止
		val reverseIterator = ArrayList(summariesMap.entries).listIterator(summariesMap.size)
		while (reverseIterator.hasPrevious()) {
			val summaryEntry = reverseIterator.previous()
			if (summaryEntry.value.showTotals) break
			if (summaryEntry.value.showAll) {
				summariesMap.remove(summaryEntry.key)
			}
		}
		
		val summaries = summariesMap.map {
			Pair2(it.key, it.value)
		}
		
		val flowItems = ListUtils.toArrayList(
			FlowItemConverter.asFlowItems(summaries)
		)
		
		val expanded = itemData.expanded
		
		
		AssetFlowViews.bindRecyclerView(
			AssetFlowAdapterData(flowItems, expanded),
			AssetFlowViews.create(
				context,
				-1,
				0,
				null,
				14,
			),
			null,
			null,
			binding.recyclerViewAssetFlow,
			125,
		)
		
	}
	
	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): BinderVBHolder<AssetFlowBinding> {
		val holder = super.onCreateViewHolder(parent, viewType)
		
		val binding = holder.viewBinding
		// canScrollVertically returning false stops the nested list from scrolling vertically on
		// its own.
		binding.recyclerViewAssetFlow.layoutManager = object : WrapContentLinearLayoutManager(context) {
			override fun canScrollVertically(): Boolean = false
		}
		
		return holder
	}
	
	override fun onCreateViewBinding(
		layoutInflater: LayoutInflater,
		parent: ViewGroup,
		viewType: Int
	): AssetFlowBinding {
		val flowLayoutView = layoutInflater.inflate(
			R.layout.asset_flow_layout,
			parent, false
		)
		
		// missingId always holds the ID looked up last, so the exception names the first required
		// view that was not found.
		var missingId = R.id.recyclerViewAssetFlow
		val rv = ViewFinder.findChildViewById(flowLayoutView, missingId) as RecyclerView?
		if (rv != null) {
			missingId = R.id.tvFlowTitle
			val tvTitle = ViewFinder.findChildViewById(flowLayoutView, missingId) as DecorationLeftTextView?
			if (tvTitle != null) {
				return AssetFlowBinding(
					flowLayoutView as ConstraintLayout,
					rv,
				)
			}
		}
		
		val resourceName = flowLayoutView.resources.getResourceName(missingId)
		throw NullPointerException("Missing required view with ID: $resourceName")
	}
}
