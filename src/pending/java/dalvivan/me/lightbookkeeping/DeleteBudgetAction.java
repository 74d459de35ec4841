/*
 * A one-argument callback that, when given the dialog, asks the fragment's view model to delete
 * the budget captured at construction.
 */
package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.entities.Budget;

public final class DeleteBudgetAction extends LambdaBase implements UnaryFunction {
    public final Budget $budget;

    public final BudgetSettleFragment budgetFragment;

    @Override
    public Object invoke(Object o) {
        // A non-MaterialDialog argument throws ClassCastException; any other call returns Unit.
        invoke((MaterialDialog) o);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "it");
        budgetFragment.getViewModel().deleteBudget($budget);
    }

    public DeleteBudgetAction(BudgetSettleFragment budgetFragment, Budget $budget2) {
        // Arity 1 matches the single dialog argument.
        super(1);
        this.budgetFragment = budgetFragment;
        this.$budget = $budget2;
    }
}
