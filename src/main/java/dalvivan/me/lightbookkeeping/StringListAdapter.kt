package dalvivan.me.lightbookkeeping

import android.graphics.Typeface
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A grid or list of plain strings (years, months, days) in which one item can be selected; the
 * selected one is drawn in the theme colour and bold.
 */
class StringListAdapter(
    @JvmField val items: MutableList<String>,
    /** Passed as false by every caller; true would let the selected item be cleared by a second tap. */
    @JvmField val toggleable: Boolean
) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.string_list_item, items) {
    /** Text size in sp. */
    var textSize: Float = 14f

    /** Theme attribute of the text colour of unselected items. */
    var textColorAttr: Int = R.attr.colorTextDisplayPrimary

    var selectedItem: String? = null
        private set

    fun selectItem(item: String?) {
        selectedItem = if (toggleable && item == selectedItem) null else item
        notifyDataSetChanged()
    }

    fun setSelectedItem(item: String?) = selectItem(item)

    override fun convert(holder: BaseViewHolder, item: String) {
        val text = holder.getView<TextView>(R.id.tvStringItem)
        text.text = item
        text.textSize = textSize
        val selected = item == selectedItem
        text.setTextColor(obtainAttrColor(context, if (selected) R.attr.colorThemePrimary else textColorAttr))
        text.typeface = if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
