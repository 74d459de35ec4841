/*
 * Holds the header's four text views and its root for the reimburse screen. getRoot returns
 * rootView, which the caller adds to its layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The reimburse screen's header: the total to reimburse and the amount reimbursed. */
public final class ReimburseManageTopViewComponentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * There are two TextViews for each amount: reimburseTotal next to tvReimburseTotal, and
     * reimbursedAlready next to tvReimbursedAlready. Keep each pair apart when setting text.
     */
    public final TextView reimburseTotal;
    public final TextView reimbursedAlready;
    public final TextView tvReimburseTotal;
    public final TextView tvReimbursedAlready;

    /**
     * Only stores the views it is handed. No view is looked up or checked here.
     */
    public ReimburseManageTopViewComponentBinding(ConstraintLayout rootView, TextView reimburseTotal, TextView reimbursedAlready,
            TextView tvReimburseTotal, TextView tvReimbursedAlready) {
        this.rootView = rootView;
        this.reimburseTotal = reimburseTotal;
        this.reimbursedAlready = reimbursedAlready;
        this.tvReimburseTotal = tvReimburseTotal;
        this.tvReimbursedAlready = tvReimbursedAlready;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
