/*
 * Binds RecordWithProperty items into the common record item layout. Each row gets a category
 * icon, category-or-assets text, remark, money amount and its colour, and an optional title line.
 * When the flag is true, a PreviewClickListener is attached, so tapping any row only shows a
 * preview-only toast.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.forlist.RecordWithProperty;

public final class RecordListAdapter3 extends RecyclerAdapter {
    public RecordListAdapter3(List<RecordWithProperty> list, boolean z, int i) {
        super(LayoutIds2.common_record_item_layout, list);
        Checks.checkNotNullParameter(list, "data");
        // A set 2 bit in i forces the flag to false whatever was passed. For example, i = 2 with z
        // = true attaches no listener, while i = 0 keeps z as given.
        if ((i & 2) != 0) {
            z = false;
        }
        if (z) {
            setOnItemClickListener(new PreviewClickListener(this));
        }
    }

    public RecordListAdapter3(List<RecordWithProperty> list, boolean z) {
        super(LayoutIds2.common_record_item_layout, list);
        Checks.checkNotNullParameter(list, "data");
        if (z) {
            setOnItemClickListener(new PreviewClickListener(this));
        }
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        RecordWithProperty recordWithProperty = (RecordWithProperty) obj;
        Checks.checkNotNullParameter(baseViewHolder, "holder");
        Checks.checkNotNullParameter(recordWithProperty, "item");
        View view = baseViewHolder.itemView;
        Checks.checkNotNullExpressionValue(view, "holder.itemView");
        // The background is removed on every bind, because holders are reused across items.
        CommonUtils.removeBackground(view);
        Context context = getContext();
        CoroutineUtils.setCategoryIcon((ImageView) baseViewHolder.getView(ViewIds.ivRecordCategory), context, recordWithProperty);
        // The title is computed once and used both as the text of the asset/type view and to
        // decide whether that view is shown.
        String title = CoroutineUtils.getRecordTitle(recordWithProperty, recordWithProperty.getRecord());
        String categoryName = CoroutineUtils.getCategoryName(recordWithProperty.getCategory());
        // Each setter returns the holder, so all fields are set in one chain. The money text and
        // its colour both come from the record. The asset/type view is hidden when the title is
        // null or empty, so rows without a title show no blank line.
        baseViewHolder.setText(ViewIds.tvCategoryOrAssets, CoroutineUtils.getCategoryOrAssetsText(recordWithProperty.getRecord(), categoryName)).setText(ViewIds.tvRecordRemark, CoroutineUtils.getRecordRemark(recordWithProperty.getRecord())).setText(ViewIds.tvRecordMoney, CoroutineUtils.formatRecordMoney$default(recordWithProperty.getRecord().amount, recordWithProperty.getRecord(), false, 2)).setTextColor(ViewIds.tvRecordMoney, CoroutineUtils.getRecordMoneyColor(getContext(), recordWithProperty.getRecord())).setText(ViewIds.tvAssetOrType, title).setGone(ViewIds.tvAssetOrType, title == null || TextUtils2.isEmpty(title));
    }
}
