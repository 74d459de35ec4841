package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

/**
 * 单项移动分类记录 展示分类列表Adapter
 */
public final class CategoryMoveAdapter extends RecyclerAdapter {

    /**
     * Rows are matched by name, not position, so two categories with the same name both show as
     * checked.
     */
    public String selectedCategoryName = "";

    public int selectedPosition = -1;

    public CategoryMoveAdapter(List<RecordCategory> data) {
        super(LayoutRes3.category_move_item, data);
        RuntimeChecks.checkParameterNotNull(data, "data");
    }

    @Override
    public void convert(BaseViewHolder holder, Object _RecordCategory) {
        RecordCategory ctg = (RecordCategory) _RecordCategory;
        RuntimeChecks.checkParameterNotNull(holder, "holder");
        RuntimeChecks.checkParameterNotNull(ctg, "item");
        CoroutineUtils.bindCategoryIcon((ImageView)holder.getView(ViewIdResources.ivRecordCategory), this.getContext(), ctg);
        holder.setText(ViewIdResources.tvRecordCategoryName, ctg.name);
        MaterialCheckBox checkBox = (MaterialCheckBox)holder.getView(ViewIdResources.cbSelectedCategory);
        // The checked state is set again on every bind, so recycled rows do not keep an old tick;
        // after selectedCategoryName changes, the list needs a refresh to show it.
        checkBox.setChecked(RuntimeChecks.areEqual(ctg.name, this.selectedCategoryName));
    }
}
