/*
 * Binds a sectioned list of records for HomeFragment. The base adapter is given a header layout
 * and an item layout, and it calls convertHeader or convert for each row. Header rows show a date
 * range and a summary, and a long press passes them to a delete listener. Content rows show a
 * record's category icon, its colored amount, its remark, and its category or asset text. Each
 * content row also gets a click listener built from its record.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordSectionAdapter extends BaseSectionQuickAdapter<RecordSection, BaseViewHolder> {

    public final HomeFragment host;

    public RecordSectionAdapter(@NonNull List<RecordSection> data, @NonNull HomeFragment myHost) {
        super(LayoutResIds.common_record_section_header,
                LayoutResIds.common_record_item_layout, data);
        this.host = myHost;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, @NotNull RecordSection obj) {
        RecordSection item = obj;
        // Every binding below reads this record and its Record without null checks, so both must
        // be present for content rows.
        RecordWithProperty recordWithProperty = item.recordWithProperty;

        //set background
        if(item.isLastContentItem) {
            helper.itemView.setBackgroundResource(DrawableResourceIds.ripple_record_item_last_bg_primary_layer1);
        } else {
            helper.itemView.setBackgroundResource(DrawableResourceIds.ripple_record_item_common_bg_primary_layer1);
        }

        //set icon
        CoroutineUtils.loadCategoryIcon((ImageView) helper.getView(ViewIds8.ivRecordCategory), this.getContext(), recordWithProperty);
        //set money
        helper.setText(ViewIds8.tvRecordMoney,
                CoroutineUtils.formatRecordMoney(recordWithProperty.getRecord().money, recordWithProperty.getRecord(), false, 2))
                .setTextColor(ViewIds8.tvRecordMoney,
                        CoroutineUtils.getRecordMoneyColor(this.getContext(), recordWithProperty.getRecord()));
        //set remark
        helper.setText(ViewIds8.tvRecordRemark,
                CommonUtils.newLineToSpace(recordWithProperty.getRecord().remark, null, 1))
                .setGone(ViewIds8.tvRecordRemark,
                        StringUtils.isBlank(recordWithProperty.getRecord().remark));
        //set category and assets
        String assetOfRecord = CoroutineUtils.getAssetName(recordWithProperty, recordWithProperty.getRecord());
        TextView categoryText = helper.getView(ViewIds8.tvCategoryOrAssets);

        // Transfer records show the asset text in the main label and the record type name in an
        // always-visible secondary label. Other records show the category name in the main label.
        // They show the asset name only when it is non-null and not blank.
        if (RecordExtensions.isAssetTransferType(recordWithProperty.getRecord())) {
            categoryText.setText(assetOfRecord);
            helper.setText(ViewIds8.tvAssetOrType, RecordExtensions.getRecordTypeName(recordWithProperty.getRecord()))
                    .setGone(ViewIds8.tvAssetOrType, false);
        } else {
            categoryText.setText(CoroutineUtils.getCategoryName(recordWithProperty));
            helper.setText(ViewIds8.tvAssetOrType, assetOfRecord)
                    .setGone(ViewIds8.tvAssetOrType,
                            assetOfRecord == null || StringUtils.isBlank(assetOfRecord));
        }

        // A fresh listener is attached on each bind because view holders are reused and must point
        // at the record now shown.
        helper.itemView.setOnClickListener(new RecordClickListener2(recordWithProperty));
    }

    @Override
    public void convertHeader(@NotNull BaseViewHolder helper, @NotNull RecordSection item) {
        RecordSection item2 = item;
        // Header rows read the date range and summary strings that are already stored on the
        // section.
        helper.setText(ViewIds8.tvRecordDate, item2.recordDateRange)
                .setText(ViewIds8.tvRecordInfo, item2.recordSummary);

        // The long-press listener receives both this adapter and the section it belongs to.
        helper.itemView.setOnLongClickListener(new DeleteRecordLongClickListener(this, item2));
    }
}
