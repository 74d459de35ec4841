package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.material.checkbox.MaterialCheckBox;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryMoveAdapter2 extends com.chad.library.adapter.base.BaseQuickAdapter<CategoryNode, BaseViewHolder> {
    public CategoryMoveAdapter2(List<CategoryNode> data) {
        super(LayoutIds.category_move_item, data);
    }

    @Override
    public void convert(BaseViewHolder holder, CategoryNode item) {
        // This cast assumes every item is a CategoryNode, as the constructor's list type implies.
        // Any other type throws ClassCastException.
        CategoryNode node = item;
        RecordCategory category = node.category;
        CategoryIconLoader.load(
                (ImageView) holder.getView(ViewIds.ivRecordCategory),
                getContext(),
                category
        );

        holder.setText(ViewIds.tvRecordCategoryName, category.name);
        // A tap on a row picks it and closes the list, so no row stays chosen; the box is cleared
        // on every bind, so a recycled row keeps no old tick.
        ((MaterialCheckBox) holder.getView(ViewIds.cbSelectedCategory)).setChecked(false);
    }
}
