/*
 * Handles a long press for BudgetSettleFragment's budget. With no budget loaded it does nothing.
 * If the category adapter still lists items, it shows an error. Otherwise it opens a styled
 * confirmation dialog whose delete button runs DeleteBudgetAction.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import java.util.Collection;

import dalvivan.me.base.database.entities.Budget;

public final class BudgetDeleteLongClickListener implements View.OnLongClickListener {
    public final BudgetSettleFragment owner;

    public BudgetDeleteLongClickListener(BudgetSettleFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onLongClick(View view) {
        Budget budget = this.owner.budget;
        if (budget != null) {
            RecyclerAdapter categoryState = this.owner.categoryAdapter;
            // A missing adapter is treated like an empty list, so deletion is still offered.
            Collection items = categoryState != null
                    ? categoryState.items
                    : null;
            // A budget that still has category entries cannot be deleted
            if (items != null && !items.isEmpty()) {
                BudgetSettleFragment budgetSettleFragment = this.owner;
                String string = budgetSettleFragment.getString(R.string.budget_monthly_delete_error);
                Preconditions.checkExpressionValue(string, "getString(R.string.budget_monthly_delete_error)");
                budgetSettleFragment.showError(string);
            } else {
                // The dialog is styled with the fragment's style before it is shown, and
                // DeleteBudgetAction gets the budget read at the moment of the press.
                MessageDialog dialog = new MessageDialog(this.owner.getDialogContext(), null, 2);
                MessageDialog.title(dialog, R.string.tip, null, 2);
                MessageDialog.message(dialog, R.string.budget_monthly_delete_confirm, null, null, 6);
                MessageDialog.negativeButton(dialog, R.string.cancel, null, null, 6);
                DeleteBudgetAction action = new DeleteBudgetAction(this.owner, budget);
                MessageDialog.positiveButton(dialog, R.string.delete, null, action, 2);
                DialogUtils.applyStyle(dialog, this.owner.getStyle());
                dialog.show();
            }
        }
        // True is returned in every branch, including when no budget is set, so the long press is
        // always consumed.
        return true;
    }
}
