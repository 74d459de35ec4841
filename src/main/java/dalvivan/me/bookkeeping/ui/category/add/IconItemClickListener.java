/*
 * Handles taps on the icon grid of AddCategoryActivity. It records the tapped icon on the adapter
 * and shows it in the preview with its tint removed. It also clears the activity's custom color
 * and fills the name field when auto-fill is on. Finally it passes the previous position to
 * setSelectedPosition and stores the new one on the activity.
 */
package dalvivan.me.bookkeeping.ui.category.add;

import android.view.View;

import dalvivan.me.lightbookkeeping.CategoryIconGridAdapter;
import dalvivan.me.lightbookkeeping.CategoryIconItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

public final class IconItemClickListener implements OnItemClickListener {
    public final CategoryIconGridAdapter categoryAdapter;
    public final AddCategoryActivity activity;

    public IconItemClickListener(CategoryIconGridAdapter categoryAdapter, AddCategoryActivity activity) {
        this.categoryAdapter = categoryAdapter;
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        // items of view type -99 are not selectable
        if (adapter.getItemViewType(position) == -99) return ;

        // Reads the item from the stored CategoryIconGridAdapter, not from the adapter argument.
        CategoryIconItem category = this.categoryAdapter.items.get(position);
        categoryAdapter.selectedIcon = category.categoryIcon;
        // The preview image is looked up from the icon name.
        activity.getLayoutCategory().ivCategory.setImageResource(UiUtilsKt.obtainImageResIDByName(activity, categoryAdapter.selectedIcon));
        activity.getLayoutCategory().ivCategory.clearColorFilter();
        // clear diy color selected.
        activity.selectedColor = null;
        if(categoryAdapter.autoFillName){
            activity.getLayoutCategory().etCategoryName.setText(category.categoryName);
        }
        // bind icon item view
        categoryAdapter.notifyItemRangeChanged(position, 1);
        // For example, a first tap at position 3 calls setSelectedPosition(1) and stores 3; a
        // following tap at 5 calls setSelectedPosition(3) and stores 5.
        categoryAdapter.setSelectedPosition(activity.selectedIconPosition);
        // remember current selected state
        activity.selectedIconPosition = position;
    }
}
