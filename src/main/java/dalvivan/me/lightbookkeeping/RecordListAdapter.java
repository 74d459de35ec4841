/*
 * Binds each RecordWithProperty in the list to one row of the common record item layout. The
 * constructor hands that layout and the list to BaseQuickAdapter. For each row, convert clears the
 * row background and sets the category icon and the title. It then sets a time-and-remark line,
 * the formatted amount with its colour, and the record type name.
 */
package dalvivan.me.lightbookkeeping;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordListAdapter extends BaseQuickAdapter<RecordWithProperty, BaseViewHolder> {
    public RecordListAdapter(List<RecordWithProperty> data) {
        super(LayoutRes3.common_record_item_layout, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, RecordWithProperty item) {
        RecordWithProperty recordWithProperty = item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(recordWithProperty, "item");
        View view = baseViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        CommonUtils.removeBackground(view);
        CoroutineUtils.setCategoryIcon((ImageView) baseViewHolder.getView(ViewIdResources.ivRecordCategory), getContext(), recordWithProperty);
        BaseViewHolder text = baseViewHolder.setText(ViewIdResources.tvCategoryOrAssets, CoroutineUtils.getRecordTitle(recordWithProperty, recordWithProperty.getRecord()));
        // The remark line is the record's time text, one space, then its remark; a null remark is
        // appended by StringBuilder as the text null.
        StringBuilder sb = new StringBuilder();
        sb.append(CoroutineUtils.getRecordTimeText(recordWithProperty.getRecord()));
        sb.append(' ');
        sb.append(recordWithProperty.getRecord().remark);
        // Each setText and setTextColor returns the same holder, so this chain fills the remark,
        // money text, money colour and type name on this row.
        text.setText(ViewIdResources.tvRecordRemark, sb.toString()).setText(ViewIdResources.tvRecordMoney, CoroutineUtils.formatRecordMoney$default(recordWithProperty.getRecord().money, recordWithProperty.getRecord(), false, 2)).setTextColor(ViewIdResources.tvRecordMoney, CoroutineUtils.getRecordMoneyColor(getContext(), recordWithProperty.getRecord())).setText(ViewIdResources.tvAssetOrType, RecordExtensions.getRecordTypeName(recordWithProperty.getRecord()));
    }
}
