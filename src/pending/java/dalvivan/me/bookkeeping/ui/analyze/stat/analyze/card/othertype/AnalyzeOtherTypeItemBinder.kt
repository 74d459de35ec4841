/*
 * Binds a card item that shows its entries in a two-column grid that never scrolls by itself.
 * onCreateViewBinding inflates the card and checks that its required views exist.
 * onCreateViewHolder sets up the grid around the binder's single adapter, and convert refills that
 * adapter from each item. The one adapter field is attached to every holder this binder creates.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.analyze.card.othertype

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder
import com.chad.library.adapter.base.binder.QuickViewBindingItemBinder.BinderVBHolder
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.lightbookkeeping.AnalyzeDetailPartOtherTypeBinding
import dalvivan.me.lightbookkeeping.EmptyViewHelper
import dalvivan.me.lightbookkeeping.GridSpacingDecoration
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.OtherTypeClickListener
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.dp

class AnalyzeOtherTypeItemBinder : QuickViewBindingItemBinder<AnalyzeOtherTypeItem, AnalyzeDetailPartOtherTypeBinding>() {
    /**
     * Starts with an empty list; its contents come only from convert.
     */
    private val adapter: OtherTypeItemAdapter = OtherTypeItemAdapter(LayoutRes.analyze_other_type_list_item, ArrayList())
    override fun convert(holder: BinderVBHolder<AnalyzeDetailPartOtherTypeBinding>, data: AnalyzeOtherTypeItem) {
        // toMutableList makes a new list, so the adapter never edits the item's own list; setList
        // then replaces whatever was shown before.
        val items = data.items.toMutableList()
        adapter.setList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BinderVBHolder<AnalyzeDetailPartOtherTypeBinding> {
        // super builds the holder around the binding returned by onCreateViewBinding.
        val holder = super.onCreateViewHolder(parent, viewType)
        // Grid is laid out inside a scrolling page, so it must not scroll by itself
        val layoutManager: RecyclerView.LayoutManager = object : GridLayoutManager(context, 2) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        holder.dataBinding.recyclerViewOtherType.layoutManager = layoutManager
        val recyclerViewOtherType = holder.dataBinding.recyclerViewOtherType
        recyclerViewOtherType.adapter = null
        val view = ViewFactory.createView(context)
        EmptyViewHelper.attachEmptyView(adapter, view, null, null, recyclerViewOtherType, 124)
        recyclerViewOtherType.adapter = adapter
        recyclerViewOtherType.addItemDecoration(GridSpacingDecoration(dp(context, 12)))
        // With no item animator, the list replacements made in convert appear without change
        // animations.
        recyclerViewOtherType.itemAnimator = null
        // This listener is set on the shared adapter, so it applies to every holder's grid.
        adapter.setOnItemClickListener(OtherTypeClickListener(this, 1))
        return holder
    }

    override fun onCreateViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): AnalyzeDetailPartOtherTypeBinding {
        // Inflated against the parent to get its layout params but not attached, because the
        // RecyclerView adds the item view itself.
        val view = layoutInflater.inflate(LayoutRes.analyze_detail_part_other_type, parent, false)
        var id = ViewIds.recyclerViewOtherType
        val recyclerViewOtherType = ViewUtils.findChildViewById<RecyclerView>(view, id)
        if (recyclerViewOtherType != null) {
            id = ViewIds.tvOtherTypeTitle
            // The title view must be present, but it is not kept in the binding.
            if (ViewUtils.findChildViewById<DecorationLeftTextView>(view, id) != null) {
                return AnalyzeDetailPartOtherTypeBinding(view as ConstraintLayout, recyclerViewOtherType)
            }
        }
        // id names whichever required view was found missing first.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
