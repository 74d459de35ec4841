/*
 * Refreshes the analysis review card each time a new income and expense pair arrives. It first
 * writes the filter's date text into the parent stat screen's header or the fragment's own title.
 * It then enables the flip button and picks the progress or outline review, depending on whether
 * both amounts are zero. Finally it fills in the totals, per-day averages over the filter range
 * and surplus, and sets three bars to each amount's share of income plus expense. The binding and
 * filter are read again through the fragment's static accessors for every view.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import dalvivan.me.analyze.ui.AnalyzeDetailFragment;
import dalvivan.me.base.helper.record.filter.AnalyzeFilter;

public final class AnalyzeDetailObserver<T> implements Observer {
    public final AnalyzeDetailFragment fragment;

    public AnalyzeDetailObserver(AnalyzeDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object amounts) {
        // The observed value must be a Pair whose first element is income and second is expense,
        // both Numbers; any other type fails the cast.
        final Pair incomeExpense = (Pair) amounts;
        if (fragment.fromHome) {
            Fragment parentFragment = fragment.getParentFragment();
            // If the fragment is opened from home but hosted by some other parent, parent is null
            // and the date text is not shown anywhere.
            StatFragment parent = (StatFragment) (!(parentFragment instanceof StatFragment) ? null : parentFragment);
            if (parent != null) {
                final String dateText = fragment.analyzeFilter.dateText;
                TextView statFilterDate = ((TabPagerBinding) parent.binding).tvStatFilterDate;
                statFilterDate.setText(dateText);
            }
        } else {
            TextView title = ((FragmentAnalyzeDetailBinding) fragment.binding).tvAnalyzeDateTitle;
            title.setText(fragment.analyzeFilter.dateText);
        }

        // hasAmount is false only when both sides are exactly zero; one nonzero side keeps the
        // flip button enabled and the progress review shown.
        boolean hasAmount = true;
        if (((Number) incomeExpense.getFirst()).doubleValue() == 0
                && ((Number) incomeExpense.getSecond()).doubleValue() == 0) {
            hasAmount = false;
        }
        ImageView flipButton = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.ivAnalyzeExchange;
        flipButton.setEnabled(hasAmount);

        if (hasAmount) {
            fragment.showProgressReview();
        } else {
            fragment.showOutlineReview();
        }

        final double income = ((Number) incomeExpense.getFirst()).doubleValue();
        final double expense = ((Number) incomeExpense.getSecond()).doubleValue();
        final double surplus = income - expense;
        AnalyzeFilter filter = AnalyzeDetailFragment.getAnalyzeFilter(fragment);
        // Days are counted inclusively. A finished range from the 1st to the 31st gives 30 + 1 =
        // 31. A range still running with today on the 10th counts 1st to 10th and gives 10. A
        // range starting in the future keeps its own end date.
        long currentTimeMillis = System.currentTimeMillis();
        // While the range is still running, days are counted only up to today
        int totalDays = (int) DateUtils.toLocalDate(new Date(filter.startTime))
                .until(filter.endTime > currentTimeMillis
                        ? filter.startTime > currentTimeMillis ? DateUtils.toLocalDate(new Date(filter.endTime)) : LocalDate.now()
                        : DateUtils.toLocalDate(new Date(filter.endTime)), ChronoUnit.DAYS) + 1;

        TextView tvReviewIncome = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvReviewIncome;
        tvReviewIncome.setText(CoroutineUtils.formatAmount(income, true));

        TextView tvReviewExpense = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvReviewExpense;
        tvReviewExpense.setText(CoroutineUtils.formatAmount(expense, true));

        TextView tvRevieAverageIncome = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvReviewAverageIncome;
        // totalDays is at least 1 whenever the chosen end date is not before the start, so these
        // divisions do not divide by zero in that case.
        tvRevieAverageIncome.setText(CoroutineUtils.formatAmount(income / totalDays, true));

        TextView tvRevieAverageExpense = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvReviewAverageExpense;
        tvRevieAverageExpense.setText(CoroutineUtils.formatAmount(expense / totalDays, true));

        // part 2
        TextView tvPart2Expense = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvPart2Expense;
        tvPart2Expense.setText(CoroutineUtils.formatAmount(expense, true));

        TextView tvPart2Income = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvPart2Income;
        tvPart2Income.setText(CoroutineUtils.formatAmount(income, true));


        TextView tvPart2Surplus = AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.tvPart2Surplus;
        tvPart2Surplus.setText(CoroutineUtils.formatAmount(surplus, true));

        // Example: income 300 and expense 100 give total 400, so expense is 25%, income 75% and
        // surplus 50%. With both zero, each share is NaN, NaN < 0.5 is false, and (int)
        // Math.rint(NaN) is 0.
        double total = income + expense;
        double expensePercentage = expense / total * 100;
        double incomePercentage = income / total * 100;
        double surplusPercentage = surplus / total * 100;
        // A share below half a percent, including a negative surplus, is raised to 1 so the bar
        // stays visible; other shares round to the nearest integer, with ties going to even.
        AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.progressBarP2Expense.setProgress(expensePercentage < 0.5F ? 1 : (int) Math.rint(expensePercentage));
        AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.progressBarP2Income.setProgress(incomePercentage < 0.5F ? 1 : (int) Math.rint(incomePercentage));
        AnalyzeDetailFragment.getSelfVB(fragment).layoutReview.progressBarP2Surplus.setProgress(surplusPercentage < 0.5F ? 1 : (int) Math.rint(surplusPercentage));
    }
}
