/*
 * Draws the sections built by transferGroupWithDate. The base adapter routes header items to
 * convertHeader and bills to convert, using the two layouts passed to the constructor. convert
 * fills in the icon, money and its colour, and the remark. It shows asset and type name for
 * transfers, or category and asset otherwise, and wires a tap per bind.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

/**
 * The period history page's list: day headers and the bills a period record added, drawn as the
 * home list draws them; a tap on a bill opens its detail.
 */
public final class PeriodRecordListAdapter extends BaseSectionQuickAdapter<RecordSection, BaseViewHolder> {

    public PeriodRecordListAdapter(@NonNull List<RecordSection> data) {
        // The first layout is used for day headers and the second for bill rows.
        super(LayoutResIds.common_record_section_header, LayoutResIds.common_record_item_layout, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, @NonNull RecordSection item) {
        RecordWithProperty property = item.recordWithProperty;
        // The background is set on every bind, because a recycled row may still carry the last-row
        // background.
        helper.itemView.setBackgroundResource(item.isLastContentItem
                ? DrawableResourceIds.ripple_record_item_last_bg_primary_layer1
                : DrawableResourceIds.ripple_record_item_common_bg_primary_layer1);
        CoroutineUtils.loadCategoryIcon((ImageView) helper.getView(ViewIds8.ivRecordCategory), getContext(), property);
        helper.setText(ViewIds8.tvRecordMoney,
                CoroutineUtils.formatRecordMoney(property.getRecord().money, property.getRecord(), false, 2))
                .setTextColor(ViewIds8.tvRecordMoney, CoroutineUtils.getRecordMoneyColor(getContext(), property.getRecord()));
        helper.setText(ViewIds8.tvRecordRemark, CommonUtils.newLineToSpace(property.getRecord().remark, null, 1))
                .setGone(ViewIds8.tvRecordRemark, StringUtils.isBlank(property.getRecord().remark));
        String asset = CoroutineUtils.getAssetName(property, property.getRecord());
        TextView categoryText = helper.getView(ViewIds8.tvCategoryOrAssets);
        // Transfers show the asset in the category slot and their type name below it.
        // setGone(false) shows that view again on a row that was hidden earlier.
        if (RecordExtensions.isAssetTransferType(property.getRecord())) {
            categoryText.setText(asset);
            helper.setText(ViewIds8.tvAssetOrType, RecordExtensions.getRecordTypeName(property.getRecord())).setGone(ViewIds8.tvAssetOrType, false);
        } else {
            categoryText.setText(CoroutineUtils.getCategoryName(property));
            // The second line is hidden when the bill has no asset name.
            helper.setText(ViewIds8.tvAssetOrType, asset).setGone(ViewIds8.tvAssetOrType, asset == null || StringUtils.isBlank(asset));
        }
        // Each bind sets a new listener, which replaces the one on a recycled view, so a tap opens
        // this row's bill.
        helper.itemView.setOnClickListener(new RecordClickListener2(property));
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull RecordSection item) {
        // A day whose totals are both zero gets an empty summary here.
        helper.setText(ViewIds8.tvRecordDate, item.recordDateRange).setText(ViewIds8.tvRecordInfo, item.recordSummary);
    }
}
