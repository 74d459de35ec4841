package dalvivan.me.lightbookkeeping;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.forlist.BudgetMonthly;

/** Updates the total budget card whenever the monthly budget changes. */
public final class MonthlyBudgetObserver<T> implements Observer<BudgetMonthly> {

    public final BudgetFragment fragment;

    public MonthlyBudgetObserver(BudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BudgetMonthly budgetMonthly) {
        AppUtils.logInfoWithDefaultTag(null, "月总预算：" + budgetMonthly, 1);
        // A null BudgetMonthly is treated like "no budget set", and fragment.budget is cleared
        // before the early return.
        Budget budget = budgetMonthly != null ? budgetMonthly.getBudget() : null;
        fragment.budget = budget;
        // With no budget, reset the card: empty progress, zero amount, plain title, and an
        // underlined prompt to set one.
        if (budget == null) {
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setPercent(0f);
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setText(CoroutineUtils.formatAmount(0.0, null, false, 3));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.tvMonthlyTotalBudget.setText(fragment.getString(R.string.budget_monthly_total_plain_text));
            AppUtils.makeVisible(BudgetFragment.getBinding(fragment).layoutTotalBudget.tvClick2Set);
            AppUtils.addUnderline(BudgetFragment.getBinding(fragment).layoutTotalBudget.tvClick2Set);
            return;
        }
        BudgetFragment.getBinding(fragment).layoutTotalBudget.tvMonthlyTotalBudget.setText(fragment.getString(R.string.budget_monthly_total, CoroutineUtils.formatAmount(budget.amount, null, true, 1)));
        // The set-budget prompt shows only while no budget exists.
        AppUtils.makeGone(BudgetFragment.getBinding(fragment).layoutTotalBudget.tvClick2Set);
        double budgetAmount = budget.amount;
        double totalUsedMoney = budgetMonthly.getTotalUsedMoney();

        // This is exact double equality, so only a total exactly equal to the budget counts as run
        // out. Any tiny difference falls into one of the other branches.
        if (totalUsedMoney == budgetAmount) {
            // 预算用完
            BudgetFragment.getBinding(fragment).layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_surplus_plain_text));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setText(fragment.getString(R.string.budget_run_out));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(AppUtils.getReduceTintList(fragment.getDialogContext(), RecordColors.colorRecordReduce));
            // The bar is full both when the budget is used up and when it is exceeded.
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setPercent(1);
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setProgressColor(fragment.getColor(RecordColors.colorRecordReduce));
        } else if (totalUsedMoney > budgetAmount) {
            // 预算超支
            BudgetFragment.getBinding(fragment).layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_overspend_plain_text));
            // When overspent, the chip shows the excess. For example, a budget of 500 with 620
            // used shows 120.
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setText(CoroutineUtils.formatAmount(totalUsedMoney - budgetAmount, null, true, 1));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(AppUtils.getReduceTintList(fragment.getDialogContext(), RecordColors.colorRecordReduce));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setPercent(1);
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setProgressColor(fragment.getColor(RecordColors.colorRecordReduce));
        } else {
            BudgetFragment.getBinding(fragment).layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_surplus_plain_text));
            double surplus = budgetAmount - totalUsedMoney;
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setText(CoroutineUtils.formatAmount(surplus, null, true, 1));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(AppUtils.getBackgroundTintAttr(fragment.getDialogContext(), ThemeColors.colorThemePrimary));
            // The bar shows the share left, not the share used. For example, a budget of 500 with
            // 125 used gives 375 / 500 = 0.75.
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setPercent((float) (surplus / budgetAmount));
            BudgetFragment.getBinding(fragment).layoutTotalBudget.progress.setProgressColor(fragment.getThemeColor(ThemeColors.colorThemePrimary));
        }


    }
}
