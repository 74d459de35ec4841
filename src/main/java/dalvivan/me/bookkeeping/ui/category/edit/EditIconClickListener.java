/*
 * Handles a tap in the category icon grid. The tapped icon becomes both the adapter's selected
 * icon and the edited category's icon, and the preview image is redrawn without its colour filter.
 * With autoFillName, the name field also takes the icon's name. findSelected locates the previous
 * selection by icon name, so that its row can be handed back to the adapter after the change.
 */
package dalvivan.me.bookkeeping.ui.category.edit;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import dalvivan.me.lightbookkeeping.CategoryIconGridAdapter;
import dalvivan.me.lightbookkeeping.CategoryIconItem;
import dalvivan.me.lightbookkeeping.UiUtilsKt;

/**
 * An icon picked on the edit screen: it becomes the edited category's icon (its colour is
 * dropped), and with auto-fill its name too.
 */
public final class EditIconClickListener implements OnItemClickListener {
    private final CategoryIconGridAdapter adapter;
    private final EditCategoryActivity activity;

    public EditIconClickListener(CategoryIconGridAdapter adapter, EditCategoryActivity activity) {
        this.adapter = adapter;
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
        if (quickAdapter.getItemViewType(position) == -99) {
            return;
        }
        CategoryIconItem item = adapter.items.get(position);
        // Found before selectedIcon changes, because findSelected matches against selectedIcon and
        // would afterwards find the tapped item instead.
        int previous = adapter.items.indexOf(findSelected());
        adapter.selectedIcon = item.categoryIcon;
        activity.category2Edit.icon = item.categoryIcon;
        // colorFill is cleared on the category and the filter on the preview, so the saved
        // category and what is shown stay alike.
        activity.category2Edit.colorFill = null;
        activity.getLayoutCategory().ivCategory.clearColorFilter();
        activity.getLayoutCategory().ivCategory.setImageResource(UiUtilsKt.obtainImageResIDByName(activity, item.categoryIcon));
        if (adapter.autoFillName) {
            activity.getLayoutCategory().etCategoryName.setText(item.categoryName);
        }
        adapter.notifyItemChanged(position);
        adapter.setSelectedPosition(previous);
    }

    private CategoryIconItem findSelected() {
        for (CategoryIconItem item : adapter.items) {
            // The null check skips items without an icon instead of comparing them; findSelected
            // gives null when nothing matches.
            if (item.categoryIcon != null && item.categoryIcon.equals(adapter.selectedIcon)) {
                return item;
            }
        }
        return null;
    }
}
