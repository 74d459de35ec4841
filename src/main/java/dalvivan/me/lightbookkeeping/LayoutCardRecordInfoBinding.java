/*
 * Holds the views of the home tab's month summary card, so code can write the book name, expense,
 * income, surplus, reimbursement and advance income without looking each view up. The constructor
 * only stores the views it is given. Nothing here inflates the layout or finds views, so the
 * caller must pass views taken from one inflated card. getRoot hands back the outer layout for a
 * host to place in its hierarchy.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/** Views of layout/layout_card_record_info, the month summary card of the home tab. */
public final class LayoutCardRecordInfoBinding implements ViewBinding {
    /**
     * getRoot returns this field. It is a different field from layoutCardRecordInfo, though both
     * are ConstraintLayouts, so code that styles the card must pick the one it means.
     */
    public final ConstraintLayout rootView;
    public final View dividerRecordInfoCard;
    public final Guideline guidelineExpenseIncome;
    public final ConstraintLayout layoutCardRecordInfo;
    /**
     * These two rows are typed as LinearLayout, while the other values are TextViews.
     */
    public final LinearLayout llAdvanceIncome;
    public final LinearLayout llReimburse;
    public final TextView tvAdvanceIncome;
    public final TextView tvAdvanceIncomeTip;
    public final TextView tvBookName;
    public final TextView tvExpense;
    public final TextView tvExpenseTip;
    public final TextView tvIncome;
    public final TextView tvIncomeTip;
    public final TextView tvReimburse;
    public final TextView tvReimburseTip;
    public final TextView tvSurplus;
    public final TextView tvSurplusTip;

    /**
     * The arguments follow the field order. Eleven TextViews of the same type come in a row, so
     * swapping two of them still compiles and puts an amount into the wrong view with no error.
     */
    public LayoutCardRecordInfoBinding(ConstraintLayout rootView, View dividerRecordInfoCard,
            Guideline guidelineExpenseIncome, ConstraintLayout layoutCardRecordInfo,
            LinearLayout llAdvanceIncome, LinearLayout llReimburse, TextView tvAdvanceIncome,
            TextView tvAdvanceIncomeTip, TextView tvBookName, TextView tvExpense, TextView tvExpenseTip,
            TextView tvIncome, TextView tvIncomeTip, TextView tvReimburse, TextView tvReimburseTip,
            TextView tvSurplus, TextView tvSurplusTip) {
        this.rootView = rootView;
        this.dividerRecordInfoCard = dividerRecordInfoCard;
        this.guidelineExpenseIncome = guidelineExpenseIncome;
        this.layoutCardRecordInfo = layoutCardRecordInfo;
        this.llAdvanceIncome = llAdvanceIncome;
        this.llReimburse = llReimburse;
        this.tvAdvanceIncome = tvAdvanceIncome;
        this.tvAdvanceIncomeTip = tvAdvanceIncomeTip;
        this.tvBookName = tvBookName;
        this.tvExpense = tvExpense;
        this.tvExpenseTip = tvExpenseTip;
        this.tvIncome = tvIncome;
        this.tvIncomeTip = tvIncomeTip;
        this.tvReimburse = tvReimburse;
        this.tvReimburseTip = tvReimburseTip;
        this.tvSurplus = tvSurplus;
        this.tvSurplusTip = tvSurplusTip;
    }

    /**
     * The return type narrows to ConstraintLayout, which ViewBinding allows, so callers get the
     * card root without a cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
