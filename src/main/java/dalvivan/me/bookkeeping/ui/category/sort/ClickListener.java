/*
 * One click handler class serves two buttons of CategorySortActivity, chosen by kind: 0 closes the
 * screen, and 1 starts saving the adapter's current category order through the view model. Kind 1
 * shows a wait toast instead while the adapter or its data is still null.
 */
package dalvivan.me.bookkeeping.ui.category.sort;

import android.view.View;

import java.util.List;

import dalvivan.me.lightbookkeeping.BaseViewModel;
import dalvivan.me.lightbookkeeping.CategorySortViewModel;
import dalvivan.me.lightbookkeeping.SortCategoriesContinuation;
import dalvivan.me.lightbookkeeping.SortCategoriesErrorContinuation;
import dalvivan.me.lightbookkeeping.StringRes;
import dalvivan.me.lightbookkeeping.ToastUtil;

public final class ClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The CategorySortActivity that both kinds act on, cast at each use.
     */
    public final Object what;
    public ClickListener(int kind, Object what) {
        this.kind = kind;
        this.what = what;
    }
    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((CategorySortActivity)what).finish();
                break;
            case 1:
                CategorySortActivity that = (CategorySortActivity) what;
                List categoriesWithTwoLevels;
                // The adapter exists only after the first category list arrives, so an early tap
                // gets the wait toast instead of a save.
                if (that.adapter != null && (categoriesWithTwoLevels = that.adapter.getData()) != null) {
                    CategorySortViewModel viewModel = that.getViewModel();
                    // Saves the new order in the view model's scope
                    BaseViewModel.launchDefault(viewModel,
                            new SortCategoriesContinuation(viewModel, categoriesWithTwoLevels, null),
                            new SortCategoriesErrorContinuation(viewModel, null), false, 4, null);
                } else {
                    ToastUtil.show(that, that.getString(StringRes.wait));
                }
                break;
            default:
                // Any kind other than 0 or 1 throws a NullPointerException here; the activity
                // creates only those two.
                throw null;
        }
    }
}
