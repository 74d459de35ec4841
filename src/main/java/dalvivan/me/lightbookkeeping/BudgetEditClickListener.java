/*
 * Handles a click on a child view of a budget row by opening an input dialog to change that row's
 * amount. The row is looked up by position in the adapter's data. Its current amount, trimmed of
 * trailing zeros by trimZero, is prefilled. The entered text goes to a BudgetTextInputHandler,
 * which is given the fragment and the row.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.Objects;

import dalvivan.me.base.database.forlist.BudgetWithProperty;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click the budget item and show a dialog to edit.
 */
public final class BudgetEditClickListener implements OnItemChildClickListener {
    public final BudgetCategoryAdapter owner;
    public final CategoryBudgetObserver<?> host;

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "<anonymous parameter 1>");
        // The fragment is read from the observer's binding field; the null check below fails
        // before any dialog is built.
        BudgetFragment fragment = this.host.binding;
        // Position indexes the adapter's current list; an index outside it throws.
        BudgetWithProperty budgetWithProperty = this.owner.getData().get(position);
        Objects.requireNonNull(fragment);
        MaterialDialog materialDialog = new MaterialDialog(fragment.requireContext(), MaterialDialog.getDEFAULT_BEHAVIOR());
        materialDialog.title(R.string.budget_edit_category, null);
        Integer n2 = R.string.budget_amount_input_hint;
        // Passed as the input's maximum length, so at most 12 characters can be typed.
        Integer n3 = 12;
        String string = BudgetPagePartsKt.trimZero(budgetWithProperty.getBudget().amount, true);
        BudgetTextInputHandler dialogInputCallback = new BudgetTextInputHandler(fragment, budgetWithProperty);
        // Input type 8194 is Android's number class with the decimal flag, so fractional amounts
        // are accepted. The callback runs only after the positive button is pressed, and empty
        // input is not accepted.
        DialogInputExtKt.input(materialDialog, null, n2, string, null, 8194, n3, true, false, dialogInputCallback);
        materialDialog.negativeButton(R.string.cancel, null, null);
        // The save button has no callback of its own; saving happens through the input callback
        // above.
        materialDialog.positiveButton(R.string.save, null, null);
        materialDialog.show();
    }

    public BudgetEditClickListener(BudgetCategoryAdapter budgetCategoryAdapter, CategoryBudgetObserver<?> categoryBudgetObserver) {
        this.owner = budgetCategoryAdapter;
        this.host = categoryBudgetObserver;
    }
}
