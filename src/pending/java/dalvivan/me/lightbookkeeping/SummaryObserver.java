package dalvivan.me.lightbookkeeping;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

/**
 * Shows or hides the pending reimbursement (type 0) or the pending income (type 1) on the summary card.
 */
public final class SummaryObserver<T> implements Observer<Double> {

    /**
     * 0 selects the reimbursement row and 1 the advance income row. Any other value throws a
     * NullPointerException when a value arrives.
     */
    public final int summaryType;
    /**
     * Held as Object and cast to RecordsFragment each time it is used.
     */
    public final Object fragment;

    public SummaryObserver(int summaryType, Object fragment) {
        this.summaryType = summaryType;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Double totalIncomeToDate) {
        switch (summaryType) {
            case 0: {
                Double pendingReimburse = totalIncomeToDate;
                // The amount is logged before the zero check, so zero amounts are logged too.
                KtExtensions.infoLog(null, "THE REMAINING REIMBURSEMENT FOR THE MONTH: " + pendingReimburse, 1);
                // Only an amount equal to 0.0 under Double.equals hides the row. Any other amount,
                // negatives included, shows it. -0.0 does not equal 0.0 this way, so it also shows
                // the row.
                if (!Intrinsics.areEqual(pendingReimburse, 0.0)) {
                    int noValue = RecordsFragment.NO_VALUE;

                    LinearLayout reimburseLayout = ((RecordsFragment)this.fragment).getLayoutSummaryCard().llReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseLayout, "layoutSummaryCard.llReimburse");

                    KtExtensions.show(reimburseLayout);
                    TextView reimburseText = ((RecordsFragment)this.fragment).getLayoutSummaryCard().tvReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseText, "layoutSummaryCard.tvReimburse");
                    Intrinsics.checkNotNullExpressionValue(pendingReimburse, "pendingReimburse");
                    // Formatted with the same formatter and arguments as the advance income row.
                    reimburseText.setText(CoroutineUtils.formatAmount(pendingReimburse.doubleValue(), null, true, 1));
                } else {
                    int noValue = RecordsFragment.NO_VALUE;

                    LinearLayout reimburseLayout = ((RecordsFragment)this.fragment).getLayoutSummaryCard().llReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseLayout, "layoutSummaryCard.llReimburse");
                    KtExtensions.hide(reimburseLayout);
                }
                break; }
            case 1: {
                Double pendingIncome = totalIncomeToDate;
                KtExtensions.infoLog(null, "REMAINING INCOME FOR THE MONTH: " + pendingIncome, 1);
                // Same rule as the reimbursement case: only an amount equal to 0.0 hides the
                // advance income row.
                if (!Intrinsics.areEqual(pendingIncome, 0.0)) {
                    int noValue = RecordsFragment.NO_VALUE;

                    LinearLayout incomeLayout = ((RecordsFragment)this.fragment).getLayoutSummaryCard().llAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeLayout, "layoutSummaryCard.llAdvanceIncome");
                    KtExtensions.show(incomeLayout);
                    TextView incomeText = ((RecordsFragment)this.fragment).getLayoutSummaryCard().tvAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeText, "layoutSummaryCard.tvAdvanceIncome");
                    Intrinsics.checkNotNullExpressionValue(pendingIncome, "pendingIncome");
                    incomeText.setText(CoroutineUtils.formatAmount(pendingIncome.doubleValue(), null, true, 1));
                } else {
                    int noValue = RecordsFragment.NO_VALUE;

                    LinearLayout incomeLayout = ((RecordsFragment)this.fragment).getLayoutSummaryCard().llAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeLayout, "layoutSummaryCard.llAdvanceIncome");
                    KtExtensions.hide(incomeLayout);
                }
                break; }
            default:
                throw null;
        }
    }

}
