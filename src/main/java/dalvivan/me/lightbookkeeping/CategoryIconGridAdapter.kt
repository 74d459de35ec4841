package dalvivan.me.lightbookkeeping

import android.view.ViewGroup
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * The icon grid of the add category screen: a title row for each group (item type -99) followed
 * by its icons (-100). selectedIcon is the picked icon's name; the picked cell is marked.
 */
class CategoryIconGridAdapter(@JvmField val items: List<CategoryIconItem>) :
    BaseQuickAdapter<CategoryIconItem, BaseViewHolder>(0, items.toMutableList()) {

    @JvmField
    var selectedIcon: String? = null

    @JvmField
    var autoFillName: Boolean = false

    override fun getDefItemViewType(position: Int): Int = data[position].itemType

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder =
        createBaseViewHolder(parent, if (viewType == -99) R.layout.cats_icon_group_item else R.layout.category_grid_item)

    override fun convert(holder: BaseViewHolder, item: CategoryIconItem) {
        if (item.itemType == -99) {
            holder.setText(R.id.tvName, item.classify)
            return
        }
        holder.getView<ImageView>(R.id.ivIcon)
            .setImageResource(UiUtilsKt.obtainImageResIDByName(context, item.categoryIcon))
        holder.setText(R.id.tvName, item.categoryName)
        holder.itemView.isSelected = item.categoryIcon == selectedIcon
    }

    /** The cell picked before: it is drawn again, now unmarked. */
    fun setSelectedPosition(position: Int) {
        if (position in data.indices) notifyItemChanged(position)
    }
}
