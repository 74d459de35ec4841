/*
 * Reacts to each new list of two-level categories delivered to an androidx Observer on behalf of
 * CategoryViewModel. It sorts each parent's children and appends a manage-category entry when no
 * category is preselected. On the first delivery it builds the five-column grid, selects the first
 * parent, wires the click listeners and stores the adapter on the view model. Every later
 * delivery, seen through that stored adapter, submits the new list to the existing adapter
 * instead.
 */
package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import java.util.List;

import dalvivan.me.base.database.entities.RecordCategory;
import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;
import dalvivan.me.base.view.WrapContentGridLayoutManager;
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

public final class CategoryListObserver<T> implements Observer<T>  {
    public final CategoryViewModel owner;

    @Override
    public final void onChanged(T t) {
        // Unchecked cast: every delivered value must be a List of CategoryWithTwoLevel.
        List<CategoryWithTwoLevel> l = (List<CategoryWithTwoLevel>) t;
        CommonUtils.logDebugWithDefaultTag(null, "CHILD CATEGORY: " + l, 1);

        Intrinsics.checkNotNullExpressionValue(l, "categoriesWithTwoLevel");
        List<CategoryWithTwoLevel> categoriesWithTwoLevel = CollectionUtils.copyToList(l);
        for (CategoryWithTwoLevel item : categoriesWithTwoLevel) {
            List<RecordCategory> child = item.getChild();
            // A null list, or one with a single child, needs no sort.
            if (child != null && child.size() > 1) {
                CoroutineUtils.sortWith(child, new RecordCategoryComparator<>());
            }
        }

        // The manage entry goes last, and only when no category is preselected.
        if (this.owner.selectedCategory == null) {
            categoriesWithTwoLevel.add(CategoryWithTwoLevel.Companion.manageCategory());
        }

        CategoryGridAdapter categoryAdapter = this.owner.categoryAdapter;
        if (categoryAdapter == null) {
            CategoryGridAdapter adapter = new CategoryGridAdapter(categoriesWithTwoLevel);

            WrapContentGridLayoutManager layoutManager = new WrapContentGridLayoutManager(owner.context(), 5);
            // The span lookup reads from this adapter, so the adapter is built before the layout
            // manager.
            layoutManager.mSpanSizeLookup = new CategorySpanSizeLookup(adapter);

           ((CategoryBinding) this.owner.binding).recyclerViewRecordCategory
                    .setLayoutManager(layoutManager);

            // An empty list leaves selectedParent unchanged and applies nothing to the activity.
            if (!categoriesWithTwoLevel.isEmpty()) {
                CategoryWithTwoLevel level = (CategoryWithTwoLevel) CollectionUtils.firstItem(categoriesWithTwoLevel);
                owner.selectedParent = level.getParent();
                adapter.selectLevel(level);
                // The first parent reaches NewRecordActivity only in sourceMode, and only while an
                // activity is available.
                if (owner.currentMode == owner.sourceMode) {
                    NewRecordActivity activity = owner.activity();
                    if (activity != null) { activity.applyCategory(level.getParent(), null); }
                }
            }
           ((CategoryBinding) this.owner.binding).recyclerViewRecordCategory
                    .setAdapter(adapter);
            adapter.setDiffCallback(new CategoryDiffCallback());

            adapter.setOnItemClickListener(new CategoryItemClickListener3(adapter, owner, categoriesWithTwoLevel));
            adapter.setOnNestRecyclerViewClicked(new CategoryClickListener(owner, categoriesWithTwoLevel));

            // A preselected category is bound after the first-parent selection above, so it takes
            // its place.
            if (owner.selectedCategory != null) {
                owner.bindCategory(adapter, owner.selectedCategory, null);
            }

            // Once the adapter is stored, every later delivery takes the else branch.
            owner.categoryAdapter = adapter;
        } else {
            RecyclerAdapter.submitList(categoryAdapter, categoriesWithTwoLevel, null, 2, null);
            // In targetMode, each later list also runs CategoryListLoader through runAsync.
            if (owner.currentMode == owner.targetMode) {
                CoroutineUtils.runAsync(new CategoryListLoader(owner));
            }
        }
    }

    public CategoryListObserver(CategoryViewModel viewModel) {
        owner = viewModel;
    }

}
