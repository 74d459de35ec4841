/*
 * Binds each RecordClassify to a classify_record_item row. convert reads the record behind the
 * item's source data and fills five text views in one chained call. Name, time text and money come
 * from CoroutineUtils; only the date and ratio are formatted here.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;
import java.util.Locale;

import dalvivan.me.base.database.entities.Record;

/**
 * The classify page's rows: one record of the category each, with its date and time, remark,
 * amount and its share of the shown total.
 */
public final class ClassifyAdapter extends BaseQuickAdapter<RecordClassify, BaseViewHolder> {

    public ClassifyAdapter(List<RecordClassify> data) {
        super(R.layout.classify_record_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecordClassify item) {
        Record record = item.sourceData.getRecord();
        // Locale.ROOT keeps the digits plain in every locale, so month 3 and day 7 print as "03"
        // and "07". A ratio of 0.1234 becomes 12.34 and prints "12.3%". A null remark shows as
        // empty text.
        holder.setText(R.id.tvClassifyItemName, CoroutineUtils.getCategoryName(item.sourceData))
                .setText(R.id.tvClassifyItemDate, String.format(Locale.ROOT, "%04d-%02d-%02d %s", record.year,
                        record.month, record.day, CoroutineUtils.getRecordTimeText(record)))
                .setText(R.id.tvClassifyItemRemark, record.remark == null ? "" : record.remark)
                .setText(R.id.tvClassifyItemMoney, CoroutineUtils.formatMoney(record.money))
                .setText(R.id.tvClassifyItemRatio, String.format(Locale.ROOT, "%.1f%%", item.ratio * 100));
    }
}
