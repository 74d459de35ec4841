/*
 * Binds a sectioned list of bookkeeping records. Header items show a date range and a summary.
 * Content rows show the record's category icon, its formatted amount and amount colour, its
 * remark, and either category or asset details. Every row gets a click listener bound to its own
 * record. Both bind methods cast their item to RecordSection, so the list passed in is expected to
 * hold only RecordSection objects.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordListAdapter2 extends SectionListAdapter {
    public RecordListAdapter2(List list) {
        super(Layouts.common_record_section_header, Layouts.common_record_item_layout, list);
        NullChecks.checkParameterNotNull(list, "data");
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        RecordSection recordSection = (RecordSection) item;
        NullChecks.checkParameterNotNull(baseViewHolder, "holder");
        NullChecks.checkParameterNotNull(recordSection, "item");
        final RecordWithProperty recordWithProperty = recordSection.recordWithProperty;
        // The last content row of a section uses a different ripple background from every other
        // row in that section.
        if (recordSection.isLastContentItem) {
            baseViewHolder.itemView.setBackgroundResource(Drawables.ripple_record_item_last_bg_primary_layer1);
        } else {
            baseViewHolder.itemView.setBackgroundResource(Drawables.ripple_record_item_common_bg_primary_layer1);
        }
        CoroutineUtils.loadCategoryIcon((ImageView) baseViewHolder.getView(Ids.ivRecordCategory), adapterContext(), recordWithProperty);
        // The holder setters chain, so money text, money colour and remark are set in one
        // expression. The remark view is hidden whenever the remark is blank.
        baseViewHolder.setText(Ids.tvRecordMoney, CoroutineUtils.formatRecordMoney(recordWithProperty.getRecord().money, recordWithProperty.getRecord(), false, 2)).setTextColor(Ids.tvRecordMoney, CoroutineUtils.getRecordMoneyColor(adapterContext(), recordWithProperty.getRecord())).setText(Ids.tvRecordRemark, StringFormatUtils.displayText(recordWithProperty.getRecord().remark, null, 1)).setGone(Ids.tvRecordRemark, StringExtensions.isBlank(recordWithProperty.getRecord().remark));
        String assetInfo = CoroutineUtils.getAssetInfo(recordWithProperty, recordWithProperty.getRecord());
        TextView textView = (TextView) baseViewHolder.getView(Ids.tvCategoryOrAssets);
        // For a transfer between assets, the main line shows the asset info and the second line
        // shows the record type name, always visible. For any other record, the main line shows
        // the category name and the second line shows the asset info.
        if (RecordExtensions.isAssetTransferType(recordWithProperty.getRecord())) {
            textView.setText(assetInfo);
            baseViewHolder.setText(Ids.tvAssetOrType, RecordExtensions.getRecordTypeName(recordWithProperty.getRecord())).setGone(Ids.tvAssetOrType, false);
        } else {
            textView.setText(CoroutineUtils.getCategoryName(recordWithProperty));
            // The null test comes first, so isBlank is never called on a null asset info. When the
            // info is null or blank, the view is hidden.
            baseViewHolder.setText(Ids.tvAssetOrType, assetInfo).setGone(Ids.tvAssetOrType, assetInfo == null || StringExtensions.isBlank(assetInfo));
        }
        baseViewHolder.itemView.setOnClickListener(new RecordItemClickListener(recordWithProperty));
    }

    @Override
    public void convertHead(BaseViewHolder baseViewHolder, AssetItem assetItem) {
        RecordSection recordSection = (RecordSection) assetItem;
        NullChecks.checkParameterNotNull(baseViewHolder, "helper");
        NullChecks.checkParameterNotNull(recordSection, "item");
        // Header rows show only the section's precomputed date range and summary text.
        baseViewHolder.setText(Ids.tvRecordDate, recordSection.recordDateRange).setText(Ids.tvRecordInfo, recordSection.recordSummary);
    }
}
