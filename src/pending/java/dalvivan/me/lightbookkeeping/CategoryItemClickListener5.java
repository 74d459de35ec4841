/*
 * Handles a tap in the category icon grid while a category is being edited. The tapped item's icon
 * name is written into the category and shown in the icon view with its colour filter cleared. The
 * category's fill colour is reset to null. When the adapter shows names, the item's name replaces
 * the name input. Finally the activity is told which view was chosen.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.bookkeeping.ui.category.edit.EditCategoryActivity;

public final class CategoryItemClickListener5 implements OnItemClickListener {
    public final CategoryIconGridAdapter $categoryAdapter;
    public final EditCategoryActivity this$0;

    public CategoryItemClickListener5(CategoryIconGridAdapter categoryAdapter2, EditCategoryActivity editCategoryActivity) {
        this.$categoryAdapter = categoryAdapter2;
        this.this$0 = editCategoryActivity;
    }

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int i) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        // Rows of view type -99 are ignored before the items list is indexed.
        if (adapter.getItemViewType(i) == -99) {
            return;
        }
        CategoryIconItem item = this.$categoryAdapter.items.get(i);
        String str = item.categoryIcon;
        RecordCategory category = EditCategoryActivity.requireCategory(this.this$0);
        Objects.requireNonNull(category);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        category.icon = str;
        if (this.$categoryAdapter.showName) {
            this.this$0.getCategoryInputBinding().nameInput.setText(item.categoryName);
        }
        // The icon name is turned into a drawable resource id by name, so it must match an
        // existing resource.
        this.this$0.getCategoryInputBinding().iconView.setImageResource(UiUtilsKt.obtainImageResIDByName(this.this$0, str));
        this.this$0.getCategoryInputBinding().iconView.clearColorFilter();
        EditCategoryActivity.requireCategory(this.this$0).colorFill = null;
        this.this$0.onItemChosen(view);
    }
}
