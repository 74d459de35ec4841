/*
 * Sets up a single refresh of the category grid for the next list update from the view model's
 * adapter. A call registers a listener on the adapter's differ. When the differ reports a new
 * current list, the grid is rebuilt from the view model's categories and every listener on the
 * differ is dropped.
 */
package dalvivan.me.lightbookkeeping;

import java.util.List;

import dalvivan.me.base.database.forlist.CategoryWithTwoLevel;

public final class CategoryListLoader extends LambdaBase implements NoArgFunction {
    public final CategoryViewModel viewModel;

    public CategoryListLoader(CategoryViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        loadCategories();
        return UnitValue.VALUE;
    }

    public final void loadCategories() {
        RecyclerAdapter adapter = viewModel.categoryAdapter;

        ListDiffer listDiffer = null;

        // With no adapter or no differ, nothing is registered and the call has no effect.
        if (adapter != null) {
            listDiffer = adapter.getDiffer();
        }

        if (listDiffer != null) {
            ListDiffer differ = listDiffer;
            differ.addListListener(new CurrentListListener<CategoryWithTwoLevel>() {
                @Override
                public final void onCurrentListChanged(List<CategoryWithTwoLevel> previousData, List<CategoryWithTwoLevel> currentData) {
                    CategoryViewModel categoryViewModel = CategoryListLoader.this.viewModel;
                    CategoryGridAdapter categoryGridAdapter = categoryViewModel.categoryAdapter;
                    if (categoryGridAdapter != null) {
                        categoryViewModel.refreshCategories(categoryGridAdapter, categoryViewModel.categories, null);
                    }

                    // Clearing the listeners also removes this one, so later list updates do not
                    // trigger another refresh.
                    differ.listeners.clear();
                }
            });
        }
    }
}
