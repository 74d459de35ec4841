/*
 * Routes clicks on the debt detail screen by a code fixed at construction. Codes 0 to 3 each open
 * an action dialog on the host activity with a different dialog id, and code 4 shows the end-date
 * auto-update tip.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import dalvivan.me.bookkeeping.ui.debt.detail.DebtDetailActivity;

public final class DebtDetailClickListener implements View.OnClickListener {
    public final int actionType;
    public final Object host;

    public DebtDetailClickListener(int code, Object obj) {
        this.actionType = code;
        this.host = obj;
    }

    @Override
    public final void onClick(View view) {
        // host is cast to DebtDetailActivity for every handled code, so it must be one; a code
        // outside 0 to 4 reaches throw null, which throws a NullPointerException.
        int i = this.actionType;
        if (i == 0) {
            ((DebtDetailActivity) this.host).showActionDialog(5);
        } else if (i == 1) {
            ((DebtDetailActivity) this.host).showActionDialog(7);
        } else if (i == 2) {
            ((DebtDetailActivity) this.host).showActionDialog(6);
        } else if (i == 3) {
            ((DebtDetailActivity) this.host).showActionDialog(8);
        } else if (i == 4) {
            DebtDetailActivity activity = (DebtDetailActivity) this.host;
            String string = activity.getString(R.string.debt_end_date_auto_update_tip);
            NullChecks.checkValue(string, "getString(R.string.debt_end_date_auto_update_tip)");
            UiUtilsKt.showTip(activity, string);
        } else {
            throw null;
        }
    }
}
