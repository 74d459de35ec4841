/*
 * Handles taps in the nested category grid: it marks the tapped category as selected in its
 * adapter, stores it on the fragment, and applies it to the host activity if one exists.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import dalvivan.me.base.database.entities.RecordCategory

/**
 * 分类列表的点选监听器
 */
class CategoryClickListener(private val fragment: NewRecordCategoryFragment, private val categories: List<RecordCategory>) : NestRecyclerViewListener {

    override fun onItemClick(adapter: RecyclerAdapter<*, *>, view: View, innerViewPosition: Int) {
        val selected = adapter.items[innerViewPosition] as RecordCategory
        val castAdapter = adapter as CategoryGridAdapter2
        castAdapter.setSelectedCategory(selected)
        fragment.selectedCategory = selected
        fragment.hostActivity()?.apply {
            applyCategory(selected, null)
        }
    }

}
