/*
 * Grid adapter for RecordCategory items that shows one chosen category as selected. convert
 * compares each item with selectedCategory to pick either the selected icon and primary text color
 * or the normal icon and secondary text color. setSelectedCategory moves the choice by updating
 * both fields and rebinding the old and new rows.
 */
package dalvivan.me.lightbookkeeping;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;

public final class CategoryGridAdapter2 extends RecyclerAdapter implements ListAdapterModule {
    /**
     * -1 means no item is selected yet.
     */
    public int selectedPosition = -1;
    public RecordCategory selectedCategory;

    public CategoryGridAdapter2(List<RecordCategory> list) {
        super(LayoutRes3.category_grid_item, list);
        Intrinsics.checkNotNullParameter(list, "data");
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, Object item) {
        RecordCategory recordCategory = (RecordCategory) item;
        Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
        Intrinsics.checkNotNullParameter(recordCategory, "item");
        ImageView imageView = (ImageView) baseViewHolder.getView(ViewIdResources.ivIcon);
        // The comparison uses equals, so every row whose item equals selectedCategory is drawn
        // selected, not only the one at selectedPosition.
        if (Intrinsics.areEqual(recordCategory, this.selectedCategory)) {
            Context context = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            CoroutineUtils.setSelectedIcon(imageView, context, recordCategory);
        } else {
            Context context2 = imageView.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "context");
            CoroutineUtils.setIcon(imageView, context2, recordCategory);
        }
        baseViewHolder.setText(ViewIdResources.tvName, recordCategory.name).setTextColor(ViewIdResources.tvName, Intrinsics.areEqual(recordCategory, this.selectedCategory) ? CommonUtils.obtainAttrColor$default(getContext(), ColorRes4.colorTextDisplayPrimary, 0, 2) : CommonUtils.obtainAttrColor$default(getContext(), ColorRes4.colorTextDisplaySecondary, 0, 2));
    }

    public final void setSelectedCategory(RecordCategory category) {
        // Null, items not in the list and the already selected position are all ignored without
        // any rebind.
        if (category == null) {
            return;
        }
        int itemPosition = getItemPosition(category);
        if (-1 == itemPosition) {
            return;
        }
        if (itemPosition == this.selectedPosition) {
            return;
        }
        // selectedCategory is set before the rebind requests, so the rows redraw against the new
        // choice; moving from position 2 to 5 rebinds 5 and then 2, and selectedPosition becomes
        // 5.
        this.selectedCategory = category;
        notifyItemChanged(itemPosition);
        if (-1 != this.selectedPosition) {
            notifyItemChanged(this.selectedPosition);
        }
        this.selectedPosition = itemPosition;
    }
}
