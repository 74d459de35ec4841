package dalvivan.me.lightbookkeeping

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** Sort screen: a tap on a parent category opens or closes the row of its children. */
class CategorySortItemClickListener(private val gridAdapter: CategoryGridAdapter) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        if (adapter.getItemViewType(position) == 1) return
        gridAdapter.expandOrCollapseLevel(position)
    }
}
