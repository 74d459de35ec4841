package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Objects;

import dalvivan.me.base.database.forlist.BudgetWithProperty;

/**
 * Click the budget item and show a dialog to edit.
 */
public final class BudgetEditClickListener implements ItemClickCallback {
    public final BudgetCategoryAdapter owner;
    public final CategoryBudgetObserver host;

    @Override
    public final void onItemClick(RecyclerAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        BudgetFragment fragment = this.host.binding;
        // The position indexes the owner's items directly, so it must be inside the adapter's
        // current list.
        BudgetWithProperty budgetWithProperty = this.owner.items.get(position);
        int n = BudgetFragment.PLACEHOLDER_INDEX;
        // Fails with NullPointerException before any dialog is built if the observer holds no
        // fragment.
        Objects.requireNonNull(fragment);
        MaterialDialog materialDialog = new MaterialDialog(fragment.getContext(), null, 2);
        MaterialDialog.title$default(materialDialog, R.string.budget_edit_category, null, 2);
        Integer n2 = R.string.budget_amount_input_hint;
        Integer n3 = 12;
        // The current amount, formatted, prefills the input so the user edits it instead of
        // retyping it.
        String string = CoroutineUtils.formatDecimal(budgetWithProperty.getBudget().amount, true);
        // Saving is done by this callback, which receives the fragment and the budget being
        // edited.
        DialogInputCallback dialogInputCallback = new BudgetTextInputHandler(fragment, budgetWithProperty);
        DialogStyler.input(materialDialog, null, n2, string, null, 8194, n3, false, false, dialogInputCallback, 201);
        MaterialDialog.negativeButton$default(materialDialog, R.string.cancel, null, null, 6);
        AppHelpers.showDialog$default(R.string.save, materialDialog, null, null, 6);
    }

    public BudgetEditClickListener(BudgetCategoryAdapter budgetCategoryAdapter, CategoryBudgetObserver categoryBudgetObserver) {
        this.owner = budgetCategoryAdapter;
        this.host = categoryBudgetObserver;
    }
}
