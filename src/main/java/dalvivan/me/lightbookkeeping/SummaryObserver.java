/*
 * Observes LiveData amounts and, on each new value, shows or hides one row of the home screen's
 * summary card. summaryType picks the row: 0 drives the reimbursement row and 1 the advance-income
 * row. A non-zero amount makes the row visible and writes the amount, formatted by keepDecimal,
 * into its text, while an amount equal to zero hides the row. The fragment is stored untyped and
 * cast to HomeFragment on each use, so it must be a HomeFragment.
 */
package dalvivan.me.lightbookkeeping;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows or hides the pending reimbursement (type 0) or the pending income (type 1) on the summary card.
 */
public final class SummaryObserver<T> implements Observer<Double> {

    /**
     * Only 0 and 1 are handled, and any other value makes onChanged throw.
     */
    public final int summaryType;
    /**
     * Held as Object and cast to HomeFragment each time it is used.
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
                Log.i("SummaryObserver", "THE REMAINING REIMBURSEMENT FOR THE MONTH: " + pendingReimburse);
                // A null amount is not equal to 0.0, so it takes the show branch, where the null
                // check on the amount throws.
                if (!Intrinsics.areEqual(pendingReimburse, 0.0)) {

                    LinearLayout reimburseLayout = ((HomeFragment)this.fragment).getSummaryCard().llReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseLayout, "layoutSummaryCard.llReimburse");

                    // The row is made visible before its text is set.
                    UiExtKt.makeVisible(reimburseLayout, true);
                    TextView reimburseText = ((HomeFragment)this.fragment).getSummaryCard().tvReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseText, "layoutSummaryCard.tvReimburse");
                    Intrinsics.checkNotNullExpressionValue(pendingReimburse, "pendingReimburse");
                    reimburseText.setText(HomeFragmentPartsKt.keepDecimal(pendingReimburse.doubleValue(), false));
                } else {

                    LinearLayout reimburseLayout = ((HomeFragment)this.fragment).getSummaryCard().llReimburse;
                    Intrinsics.checkNotNullExpressionValue(reimburseLayout, "layoutSummaryCard.llReimburse");
                    // Hiding the row leaves its previous text in place.
                    UiExtKt.makeGone(reimburseLayout);
                }
                break; }
            case 1: {
                Double pendingIncome = totalIncomeToDate;
                Log.i("SummaryObserver", "REMAINING INCOME FOR THE MONTH: " + pendingIncome);
                // This applies the same zero test as the reimbursement branch, to the
                // advance-income row.
                if (!Intrinsics.areEqual(pendingIncome, 0.0)) {

                    LinearLayout incomeLayout = ((HomeFragment)this.fragment).getSummaryCard().llAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeLayout, "layoutSummaryCard.llAdvanceIncome");
                    UiExtKt.makeVisible(incomeLayout, true);
                    TextView incomeText = ((HomeFragment)this.fragment).getSummaryCard().tvAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeText, "layoutSummaryCard.tvAdvanceIncome");
                    Intrinsics.checkNotNullExpressionValue(pendingIncome, "pendingIncome");
                    incomeText.setText(HomeFragmentPartsKt.keepDecimal(pendingIncome.doubleValue(), false));
                } else {

                    LinearLayout incomeLayout = ((HomeFragment)this.fragment).getSummaryCard().llAdvanceIncome;
                    Intrinsics.checkNotNullExpressionValue(incomeLayout, "layoutSummaryCard.llAdvanceIncome");
                    UiExtKt.makeGone(incomeLayout);
                }
                break; }
            default:
                // Throwing null raises a NullPointerException, which is the failure for an unknown
                // summaryType.
                throw null;
        }
    }

}
