/*
 * Handles clicks on the category tree list, always working on the constructor's adapter rather
 * than the one passed in. Rows of view type 0 that are parent nodes flip isExpanded and splice
 * their childNode list into or out of adapter.data. Each toggle refreshes the parent row with
 * payload 110, plus a range insert or remove notification. For other view types, the add row opens
 * AddCategoryActivity for the enclosing parent category, and any other row goes to
 * fragment.onCategoryClick.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.bookkeeping.ui.category.add.AddCategoryActivity

/**
 * 分类列表的点击处理:展开/收起父分类,点到添加行时打开添加分类页面,其余交给fragment处理
 */
class CategoryItemClickListener(
    private val adapter: CategoryAdapter,
    private val fragment: CategoryListFragment
) : OnItemClickListener {

    override fun onItemClick(adapter: RecyclerAdapter<*, *>, view: View, position: Int) {
        // The adapter argument is ignored; all reads go through the constructor's adapter.
        val viewType = this.adapter.getItemViewType(position)
        if (viewType == 0) {
            val node = this.adapter.data[position]
            // Rows of view type 0 that are not parent nodes do nothing on click.
            if (AppUtils.isParentNode(node)) {
                if (node.isExpanded) { //收起
                    val collapsedNode = this.adapter.data[position]
                    // The flag is set before notifying, so the rebind with payload 110 sees the
                    // new state.
                    collapsedNode.isExpanded = false
                    var position_end_all_children: Int
                    val children = collapsedNode.childNode
                    // A parent with no children only flips its flag and refreshes its own row.
                    if (children == null
                        || children.isEmpty()
                    ) {
                        // 110 为展开/收起的局部刷新 payload
                        this.adapter.notifyItemChanged(position, 110)
                    } else {
                        val oldChildSize = children.size
                        // 先移除除最后一个以外的子项,再按位置移除紧随其后的一项
                        val realChildren = children.subList(0, children.size - 1)
                        // removeAll matches by equality and can drop equal elements anywhere in
                        // data. Example: a parent at 2 with children at 3, 4 and 5 loses 3 and 4,
                        // so the last child moves to 3 and removeAt(3) deletes it.
                        this.adapter.data.removeAll(realChildren)
                        position_end_all_children = position + 1
                        // When the parent is the last row, the index is clamped to the last valid
                        // position.
                        if (position_end_all_children >= this.adapter.data.size) {
                            position_end_all_children = this.adapter.data.size - 1
                        }
                        this.adapter.data.removeAt(position_end_all_children)
                        this.adapter.notifyItemChanged(position, 110)
                        // The count is the child total taken before removal, so the example
                        // notifies 3 rows from position 3.
                        this.adapter.notifyItemRangeRemoved(
                            position_end_all_children,
                            oldChildSize
                        )
                    }
                } else { //展开
                    val expandedNode = this.adapter.data[position]
                    expandedNode.isExpanded = true
                    val children = expandedNode.childNode
                    if (children == null
                        || children.isEmpty()
                    ) {
                        this.adapter.notifyItemChanged(position, 110)
                    } else {
                        val orignalSize = children.size
                        // Children go directly after the parent; for a parent at 2 with 3
                        // children, rows 3 to 5 are inserted and notified as (3, 3).
                        this.adapter.data.addAll(position + 1, children)
                        this.adapter.notifyItemChanged(position, 110)
                        this.adapter.notifyItemRangeInserted(position + 1, orignalSize)
                    }
                }
            }
        } else {
            val node = this.adapter.data[position]
            // id 为 -119 的是添加分类行
            if (node.category.id == -119) {
                createNewCategory(position)
            } else {
                // No view is passed on to the fragment.
                fragment.onCategoryClick(this.adapter, null, node, position)
            }
        }
    }

    private fun createNewCategory(position: Int) {
        // findParentNode returning -1 makes the click do nothing.
        val p = adapter.findParentNode(position)
        if (-1 != p) {
            val selectedNode = adapter.getItem(p) as CategoryNode
            // The fragment records the chosen parent before the editor starts.
            fragment.selectedNode = selectedNode
            val category: RecordCategory = selectedNode.category
            // The record type, the parent category and the book id are sent, each through the type
            // dispatch below; a value matching no branch is left out of the intent.
            val pairs = arrayOf<Pair<String, Any?>>(
                Pair("KEY_RECORD_TYPE", category.type),
                Pair("KEY_CATEGORY", category),
                Pair("KEY_BOOK_ID", fragment.bookId)
            )
            val intent = Intent(fragment.mContext, AddCategoryActivity::class.java)
            for (pair in pairs) {
                when (val second = pair.second) {
                    is Int -> intent.putExtra(pair.first, second)
                    is String -> intent.putExtra(pair.first, second)
                    is Double -> intent.putExtra(pair.first, second)
                    is Float -> intent.putExtra(pair.first, second)
                    is Long -> intent.putExtra(pair.first, second)
                    is Char -> intent.putExtra(pair.first, second)
                    is Boolean -> intent.putExtra(pair.first, second)
                    is Parcelable -> {
                        val bundle = Bundle()
                        bundle.putParcelable(pair.first, second)
                        intent.putExtras(bundle)
                    }
                    is ArrayList<*> -> {
                        val bundle = Bundle()
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArrayList(pair.first, second as ArrayList<out Parcelable>)
                        intent.putExtras(bundle)
                    }
                }
            }
            // The activity is started from the fragment, not from the adapter's context.
            fragment.startActivity(intent)
        }
    }
}
