/*
 * Binds a record with its category into a list row: category icon, short date, category name and
 * signed money text.
 */
package dalvivan.me.lightbookkeeping

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import dalvivan.me.base.database.forlist.RecordWithProperty

class RecordListAdapter5(data: MutableList<RecordWithProperty>) :
        RecyclerAdapter(LayoutIds3.analyze_chart_marker_item, data) {

    override fun convert(helper: BaseViewHolder, item: Any) {
        // The cast throws ClassCastException if the adapter holds any other item type.
        item as RecordWithProperty
        CoroutineUtils.loadCategoryIcon(helper.getView<ImageView>(ViewIdRegistry.ivCategoryIcon), context, item)
        val year = item.record.year
        val month = item.record.month
        val dayOfMonth = item.record.dayOfMonth
        // Date shown as two-digit year, month and day, joined by "-"
        helper.setText(ViewIdRegistry.tvRecordDate, 
                StringBuilder().apply {
                    // Keeps characters 2 and 3 of the year, so 2024 becomes 24; a year with fewer
                    // than four digits makes substring throw.
                    append(year.toString().substring(2, 4))
                    append("-")
                    append(twoDigits(month))
                    append("-")
                    append(twoDigits(dayOfMonth))
                })
                .setText(ViewIdRegistry.tvRecordCategory, CoroutineUtils.categoryName(item.category))
                .setText(ViewIdRegistry.tvRecordMoney, CoroutineUtils.formatMoney(item.record.money, signed = true))
    }
}
