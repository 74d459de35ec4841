package dalvivan.me.lightbookkeeping

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.RecordCategory

/**
 * The category tree of the manage screen as one flat list: each parent row (item type 0) is
 * followed by its children (item type 1, grid cells).
 */
class CategoryAdapter(tree: List<CategoryNode>) :
    BaseQuickAdapter<CategoryNode, BaseViewHolder>(0, flatten(tree)) {

    init {
        addChildClickViewIds(R.id.flRecordCategoryMenu)
    }

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    fun getItemType(position: Int): Int = getItemViewType(position)

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == 0) R.layout.manage_category_item else R.layout.category_grid_item)

    override fun convert(holder: BaseViewHolder, item: CategoryNode) {
        CategoryIconLoader.load(holder.getView<ImageView>(R.id.ivIcon), context, item.category)
        holder.setText(R.id.tvName, item.category.name)
    }

    override fun setList(list: Collection<CategoryNode>?) {
        super.setList(list?.let { flatten(it) })
    }

    /** The row of the parent above position, or -1. */
    fun getParentPosition(position: Int): Int {
        for (i in position - 1 downTo 0) {
            if (data[i].itemType == 0) return i
        }
        return -1
    }

    fun collapse(position: Int) {
        data[position].expanded = false
        notifyItemChanged(position + headerLayoutCount)
    }

    fun notifyItemRemovedAt(position: Int) = removeAt(position)

    /** The parent row of a removed child is redrawn. */
    fun notifyChildRemoved(category: RecordCategory) {
        val pos = data.indexOfFirst { it.itemType == 0 && it.category.id == category.parentCatId }
        if (pos != -1) notifyItemChanged(pos + headerLayoutCount)
    }

    /** Puts category under parent, before its add-child cell. */
    fun addChild(parent: CategoryNode, category: RecordCategory) {
        val parentPos = data.indexOfFirst { it.itemType == 0 && it.category.id == parent.category.id }
        if (parentPos == -1) return
        val node = data[parentPos]
        val child = CategoryNode(category, false, arrayListOf(), 1)
        val index = if (node.childNodes.lastOrNull()?.category?.id == -119) node.childNodes.size - 1 else node.childNodes.size
        node.childNodes.add(index, child)
        addData(parentPos + 1 + index, child)
    }

    /** Removes a parent row and the cells below it. */
    fun removeParent(category: RecordCategory) {
        val pos = data.indexOfFirst { it.itemType == 0 && it.category.id == category.id }
        if (pos == -1) return
        var end = pos + 1
        while (end < data.size && data[end].itemType != 0) end++
        for (i in end - 1 downTo pos) removeAt(i)
    }

    /**
     * Removes a child cell. When the category shows twice (just moved), the cell that is not under
     * its new parent goes.
     */
    fun removeChild(category: RecordCategory) {
        val found = data.indices.filter { data[it].itemType == 1 && data[it].category.id == category.id }
        val pos = if (found.size > 1) {
            found.firstOrNull { p -> getParentPosition(p).let { it == -1 || data[it].category.id != category.parentCatId } }
        } else found.firstOrNull()
        if (pos == null) return
        val parentPos = getParentPosition(pos)
        if (parentPos != -1) data[parentPos].childNodes.remove(data[pos])
        removeAt(pos)
    }

    companion object {
        fun flatten(tree: Collection<CategoryNode>): MutableList<CategoryNode> {
            val list = ArrayList<CategoryNode>()
            for (node in tree) {
                list.add(node)
                list.addAll(node.childNodes)
            }
            return list
        }
    }
}
