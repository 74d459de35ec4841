/*
 * Refreshes a budget fragment's summary views whenever new budget-and-usage data arrives. With a
 * non-zero budget it shows the total, the surplus or overspend, a suggested daily spend when the
 * current month is shown, and an animated progress ring of the share still left. With no budget,
 * or a zero budget, the ring is reset and the other views show placeholders. Each view is
 * null-checked before use, and every call ends by setting the fragment's isFirstLoad flag.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import dalvivan.me.base.database.forlist.BudgetAmountAndUsed;
import dalvivan.me.base.view.CircularProgressBar;

public final class BudgetAmountObserver<T> implements Observer {
    public final BudgetFragment fragment;

    public BudgetAmountObserver(BudgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        BudgetAmountAndUsed budgetAndTotalUsed = (BudgetAmountAndUsed) value;
        // A null payload or a null amount is treated like an unset budget and leads to the
        // placeholder branch.
        Double budgetAmount = budgetAndTotalUsed != null ? budgetAndTotalUsed.getAmount() : null;

        final float percentage;
        final double newVal;
        // A zero budget also takes the placeholder branch, which keeps the later division
        // remaining / budgetAmount from dividing by zero.
        if (budgetAmount != null && !EqualityChecks.areEqual(budgetAmount, .0)) {
            newVal = budgetAndTotalUsed.getTotalUsed();
            final double remaining = budgetAmount - newVal;

            TextView tvBudgetTotal = this.fragment.tvBudgetTotal;
            if (tvBudgetTotal != null) tvBudgetTotal.setText(AmountUtils.formatAmount(budgetAmount, true));

            // A zero or positive remainder counts as surplus and is shown as is.
            if (AmountUtils.signOf(remaining) >= 0) {
                TextView tvBudgetSurplusTip = this.fragment.tvBudgetSurplusTip;
                if (tvBudgetSurplusTip != null)
                    tvBudgetSurplusTip.setText(this.fragment.getString(BudgetStringRes.budget_monthly_amount_surplus));

                TextView tvBudgetSurplus = this.fragment.tvBudgetSurplus;
                if (tvBudgetSurplus != null) tvBudgetSurplus.setText(AmountUtils.formatAmount(remaining, true));
            } else if (remaining < 0) {
                TextView tvBudgetSurplusTip = this.fragment.tvBudgetSurplusTip;
                if (tvBudgetSurplusTip != null)
                    tvBudgetSurplusTip.setText(this.fragment.getString(BudgetStringRes.budget_monthly_amount_overspend));

                TextView tvBudgetSurplus = this.fragment.tvBudgetSurplus;
                if (tvBudgetSurplus != null)
                    tvBudgetSurplus.setText(AmountUtils.formatAmount(-remaining, true));
            }

            final RecordYearConfig currentYearMonth = DateHelper.currentYearMonth();
            // The daily figure is worked out only when the fragment shows the current year and
            // month; any other month gets a dash.
            if (this.fragment.recordYear == currentYearMonth.year && this.fragment.recordMonth == currentYearMonth.month) {
                final int startDayOfMonth = AppSettings.getStartDayOfMonth();
                // Days left in the current budget period, excluding today
                final int day = startDayOfMonth == 1 ? CalendarHelper.getInstance().daysInMonth(this.fragment.recordYear, this.fragment.recordMonth) - DateHelper.day() :
                        (int) LocalDate.now().until(LocalDate.of(this.fragment.recordYear, this.fragment.recordMonth, startDayOfMonth).plusMonths(1L).minusDays(1L), ChronoUnit.DAYS);

                double avgDailyBudgetLeft;
                // Adding one counts today as well. For example, with 400 remaining, 50 spent today
                // and 9 days left, the divisor is 10, so remainingDaily is 40 and the average is
                // (50+400)/10 = 45. Today's 50 exceeds 45, so 40 is shown.
                final int daysInLastMonth = day + 1;
                if (remaining > 0) {
                    final double remainingDailyBudgetLeft = remaining / daysInLastMonth;
                    final double remainingAverageDailyBudgetLeft = (budgetAndTotalUsed.getTodayUsed() + remaining) / daysInLastMonth;

                    if (remainingAverageDailyBudgetLeft > 0 && budgetAndTotalUsed.getTodayUsed() > remainingAverageDailyBudgetLeft)
                        avgDailyBudgetLeft = remainingDailyBudgetLeft;
                    else {
                        avgDailyBudgetLeft = remainingAverageDailyBudgetLeft;
                    }
                } else {
                    // Nothing is left to spread when the budget is used up or overspent.
                    avgDailyBudgetLeft = 0.0;
                }

                // Clamps to zero so a negative suggestion is never displayed.
                if (avgDailyBudgetLeft < 0.0) avgDailyBudgetLeft = 0.0;
                TextView tvBudgetDailyAverage = this.fragment.tvBudgetDailyAverage;
                if (tvBudgetDailyAverage != null)
                    tvBudgetDailyAverage.setText(AmountUtils.formatAmount(avgDailyBudgetLeft, true));
            } else {
                TextView tvBudgetDailyAverage = this.fragment.tvBudgetDailyAverage;
                if (tvBudgetDailyAverage != null) tvBudgetDailyAverage.setText("-");
            }

            // The share still left runs from 0 to 1. For example, 400 left of 1000 gives 0.4, and
            // any overspend shows an empty ring.
            if (remaining <= 0) percentage = 0f;
            else
                percentage = (float) (remaining / budgetAmount);

            CircularProgressBar progressBarBudget = this.fragment.progressBarBudget;
            if (progressBarBudget != null)
                CircularProgressBar.setProgressAnimated(progressBarBudget, percentage, 360L, null, null, 12);

            CircularProgressBar progressBarBudget2 = this.fragment.progressBarBudget;
            // The ring is recoloured with the theme's primary colour on each update.
            if (progressBarBudget2 != null)
                progressBarBudget2.setProgressBarColor(this.fragment.getThemeColor(ThemeAttrRes.colorThemePrimary));
        } else {
            // Without a usable budget the ring is set to 0 without animation, the total shows the
            // not-set text and the other fields show dashes.
            CircularProgressBar progressBarBudget = this.fragment.progressBarBudget;
            if (progressBarBudget != null) progressBarBudget.setProgress(0f);

            TextView view3 = this.fragment.tvBudgetTotal;
            if (view3 != null) view3.setText(this.fragment.getString(BudgetStringRes.not_settle));

            TextView tvBudgetSurplus = this.fragment.tvBudgetSurplus;
            if (tvBudgetSurplus != null) tvBudgetSurplus.setText("-");

            TextView tvBudgetDailyAverage = this.fragment.tvBudgetDailyAverage;
            if (tvBudgetDailyAverage != null) tvBudgetDailyAverage.setText("-");
        }

        // Set on both branches, after the views are updated.
        this.fragment.isFirstLoad = true;
    }
}
