/*
 * Holds the advance income header's views: the ConstraintLayout root and two TextViews, each
 * stored as the constructor gets it. getRoot hands back the root for the host to attach, and
 * nothing here inflates or checks a view.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The advance income screen's header: the total still receivable. */
public final class AdvanceIncomeTopViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView incomeReceivable;
    public final TextView receivableText;

    public AdvanceIncomeTopViewBinding(ConstraintLayout rootView, TextView incomeReceivable, TextView receivableText) {
        this.rootView = rootView;
        this.incomeReceivable = incomeReceivable;
        this.receivableText = receivableText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
