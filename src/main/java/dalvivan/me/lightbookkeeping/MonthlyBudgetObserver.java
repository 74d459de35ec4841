/*
 * Redraws the total-budget card of a BudgetFragment each time the observed BudgetMonthly changes.
 * It first stores the budget on the fragment. It then either resets the card to its unset state
 * or, by comparing the used total with the budget amount, picks one of three states: run out,
 * overspent or with money left. Each state sets the title text, the chip's text and colour, and
 * the progress bar's fill and colour through the fragment's binding.
 */
package dalvivan.me.lightbookkeeping;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.view.View;

import androidx.lifecycle.Observer;

import dalvivan.me.base.database.entities.Budget;
import dalvivan.me.base.database.forlist.BudgetMonthly;

/** Updates the total budget card whenever the monthly budget changes. */
public final class MonthlyBudgetObserver<T> implements Observer<BudgetMonthly> {

    /**
     * Target whose binding is written and whose budget field is replaced on every change.
     */
    public final BudgetFragment fragment;

    public MonthlyBudgetObserver(BudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(BudgetMonthly budgetMonthly) {
        
        // A null BudgetMonthly and one without a budget both lead to the unset card below.
        Budget budget = budgetMonthly != null ? budgetMonthly.getBudget() : null;
        // Assigned before any branch, so the fragment's budget goes back to null when none is set.
        fragment.budget = budget;
        if (budget == null) {
            fragment.getBinding().layoutTotalBudget.progress.setPercent(0f);
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setText(AppUtils.formatMoney(0.0, true));
            fragment.getBinding().layoutTotalBudget.tvMonthlyTotalBudget.setText(fragment.getString(R.string.budget_monthly_total_plain_text));
            fragment.getBinding().layoutTotalBudget.tvClick2Set.setVisibility(View.VISIBLE);
            // The underline flag is OR-ed into the existing paint flags, keeping the ones already
            // set.
            fragment.getBinding().layoutTotalBudget.tvClick2Set.setPaintFlags(fragment.getBinding().layoutTotalBudget.tvClick2Set.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            return;
        }
        fragment.getBinding().layoutTotalBudget.tvMonthlyTotalBudget.setText(fragment.getString(R.string.budget_monthly_total, AppUtils.formatMoney(budget.amount, true)));
        fragment.getBinding().layoutTotalBudget.tvClick2Set.setVisibility(View.GONE);
        double budgetAmount = budget.amount;
        double totalUsedMoney = budgetMonthly.getTotalUsedMoney();

        // A total that shows as the same amount as the budget counts as run out. Any visible
        // difference falls into one of the other branches.
        if (AppUtils.formatMoney(totalUsedMoney, true).equals(AppUtils.formatMoney(budgetAmount, true))) {
            // 预算用完
            fragment.getBinding().layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_surplus_plain_text));
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setText(fragment.getString(R.string.budget_run_out));
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(ColorStateList.valueOf(fragment.getAttrColor(R.attr.colorRecordReduce)));
            // A run-out budget fills the bar fully, the same as an overspent one.
            fragment.getBinding().layoutTotalBudget.progress.setPercent(1);
            fragment.getBinding().layoutTotalBudget.progress.setProgressColor(fragment.getAttrColor(R.attr.colorRecordReduce));
        } else if (totalUsedMoney > budgetAmount) {
            // 预算超支
            fragment.getBinding().layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_overspend_plain_text));
            // The chip shows the excess: a budget of 500 with 620.5 used shows 120.5, formatted by
            // AppUtils.formatMoney.
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setText(AppUtils.formatMoney(totalUsedMoney - budgetAmount, true));
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(ColorStateList.valueOf(fragment.getAttrColor(R.attr.colorRecordReduce)));
            fragment.getBinding().layoutTotalBudget.progress.setPercent(1);
            fragment.getBinding().layoutTotalBudget.progress.setProgressColor(fragment.getAttrColor(R.attr.colorRecordReduce));
        } else {
            fragment.getBinding().layoutTotalBudget.tvMonthAmountTip.setText(fragment.getString( R.string.budget_surplus_plain_text));
            double surplus = budgetAmount - totalUsedMoney;
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setText(AppUtils.formatMoney(surplus, true));
            fragment.getBinding().layoutTotalBudget.chipBudgetSurplus.setChipBackgroundColor(ColorStateList.valueOf(fragment.getAttrColor(R.attr.colorThemePrimary)));
            // The bar shows the share left, not the share used: a budget of 1000 with 250 used
            // gives a surplus of 750 and a fill of 0.75.
            fragment.getBinding().layoutTotalBudget.progress.setPercent((float) (surplus / budgetAmount));
            fragment.getBinding().layoutTotalBudget.progress.setProgressColor(fragment.getAttrColor(R.attr.colorThemePrimary));
        }


    }
}
