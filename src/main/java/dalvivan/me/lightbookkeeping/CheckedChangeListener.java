package dalvivan.me.lightbookkeeping;

import android.widget.CompoundButton;

import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity;

/**
 * The new-record page's two exclusive chips. 0: reimburse, which hides exclude-from-budget while
 * checked; 1: exclude-from-budget, which hides reimburse while checked. Unchecking shows the other
 * chip again where the page's settings allow it.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int which;
    public final NewRecordActivity activity;

    public CheckedChangeListener(int which, NewRecordActivity activity) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (which == 0) {
            if (isChecked) {
                CommonUtils.makeGone(activity.getKeyboardFuncBinding().chipNotIncludeInBudget);
            } else {
                activity.updateBudgetChipForIncome();
            }
        } else {
            if (isChecked) {
                CommonUtils.makeGone(activity.getKeyboardFuncBinding().chipRecordReimburse);
            } else {
                activity.updateBudgetChipForExpense();
            }
        }
    }
}
