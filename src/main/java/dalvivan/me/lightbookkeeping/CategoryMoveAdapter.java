/*
 * Shows a list of record categories, each row with its icon, its name and a checkbox that is
 * ticked for the row whose name matches selectedCategoryName.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import dalvivan.me.base.database.entities.RecordCategory;

/**
 * 单项移动分类记录 展示分类列表Adapter
 */
public final class CategoryMoveAdapter extends BaseQuickAdapter<RecordCategory, BaseViewHolder> {

    /**
     * Compared by name in convert, and every row whose category name equals it is checked, so
     * duplicate names tick several rows. Changing it affects only rows bound afterwards, so
     * visible rows need a rebind.
     */
    public String selectedCategoryName = "";

    public int selectedPosition = -1;

    public CategoryMoveAdapter(List<RecordCategory> data) {
        super(LayoutRes3.category_move_item, data);
        Intrinsics.checkNotNullParameter(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, RecordCategory _RecordCategory) {
        RecordCategory ctg = _RecordCategory;
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(ctg, "item");
        CoroutineUtils.setCategoryIcon((ImageView)holder.getView(ViewIdResources.ivRecordCategory), this.getContext(), ctg);
        holder.setText(ViewIdResources.tvRecordCategoryName, ctg.name);
        MaterialCheckBox checkBox = (MaterialCheckBox)holder.getView(ViewIdResources.cbSelectedCategory);
        checkBox.setChecked(Intrinsics.areEqual(ctg.name, this.selectedCategoryName));
    }
}
