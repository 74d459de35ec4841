package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.entities.RecordCategory

/** The grid of child categories shown in the expanded row under a parent. */
class RecordCategoryTwoLevelAdapter(data: List<RecordCategory>) :
    BaseQuickAdapter<RecordCategory, BaseViewHolder>(R.layout.category_grid_item, data.toMutableList()) {

    /** Whether cells highlight on tap, may be selected, and which background they take. */
    class Config {
        var isEnable = false
        var backgroundRes = 0
        private var selectable = false
        fun setSelectable(value: Boolean) { selectable = value }
        fun isSelectable() = selectable
    }

    private val config = Config()
    var currentSelectedCategory: RecordCategory? = null
    var selectedPosition = -1

    fun adapterConfig() = config

    /** Selects the category (null clears) when cells may be selected; the changed cells redraw. */
    fun setSelectedCategory(category: RecordCategory?) {
        if (!config.isSelectable()) return
        val old = selectedPosition
        currentSelectedCategory = category
        selectedPosition = if (category == null) -1 else getItemPosition(category)
        if (old != -1) notifyItemChanged(old)
        if (selectedPosition != -1) notifyItemChanged(selectedPosition)
    }

    override fun convert(holder: BaseViewHolder, item: RecordCategory) {
        val ivIcon = holder.getView<ImageView>(R.id.ivIcon)
        if (item == currentSelectedCategory) ivIcon.setSelectedCategoryIcon(context, item)
        else ivIcon.setCategoryIcon(context, item)
        holder.setText(R.id.tvName, item.name)
        holder.setGone(R.id.ivChildSubscript, true)
    }
}
