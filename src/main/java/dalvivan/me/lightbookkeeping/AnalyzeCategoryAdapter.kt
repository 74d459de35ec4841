package dalvivan.me.lightbookkeeping

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/** Rows of a category analysis: name (or record type), share and amount. */
class AnalyzeCategoryAdapter(data: MutableList<CategorySummary>) :
    BaseQuickAdapter<CategorySummary, BaseViewHolder>(R.layout.analyze_category_item, data) {
    /** The period and books of the rows; a row's click opens that category's records in it. */
    @JvmField
    var analyzeFilter: dalvivan.me.base.helper.record.filter.AnalyzeFilter? = null

    override fun convert(holder: BaseViewHolder, item: CategorySummary) {
        holder.setText(R.id.tvCategoryItemName, item.category.categoryName())
            .setText(R.id.tvCategoryItemPercent, String.format(java.util.Locale.ROOT, "%.1f%%", item.percent))
            .setText(R.id.tvCategoryItemAmount, Math.abs(item.amount).formatMoney())
    }
}
