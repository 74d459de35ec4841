package dalvivan.me.lightbookkeeping;

import dalvivan.me.base.database.forlist.BudgetWithProperty;

/**
 * Handles the text entered in the budget dialog and saves only when the amount actually changes.
 */
public final class BudgetTextInputHandler extends LambdaBase implements TwoArgFunction {
    public final BudgetSettleFragment budgetFragment;
    public final BudgetWithProperty budgetWithProperty;

    @Override
    public Object invoke(Object dialog, Object content) {
        invoke((AppDialog) dialog, (CharSequence) content);
        // The generic form always returns the VoidResult singleton.
        return VoidResult.INSTANCE;
    }

    public final void invoke(AppDialog dialog, CharSequence content) {
        RuntimeChecks.checkParameter(dialog, "<anonymous parameter 0>");
        RuntimeChecks.checkParameter(content, "content");
        String text = content.toString();
        // The comparison uses the parsed amount, but saveBudget receives the raw text. Equal
        // amounts trigger no save.
        if (!RuntimeChecks.areEqual(CoroutineUtils.parseAmount(text), this.budgetWithProperty.getBudget().amount)) {
            BudgetSettleFragment budgetSettleFragment = this.budgetFragment;
            BudgetWithProperty budgetWithProperty = this.budgetWithProperty;
            int i = BudgetSettleFragment.PLACEHOLDER_INDEX;
            budgetSettleFragment.saveBudget(text, budgetWithProperty);
        }
    }

    public BudgetTextInputHandler(BudgetSettleFragment budgetSettleFragment, BudgetWithProperty budgetWithProperty) {
        super(2);
        this.budgetFragment = budgetSettleFragment;
        this.budgetWithProperty = budgetWithProperty;
    }
}
