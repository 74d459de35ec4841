/*
 * Holds the summary header's four text views and their root, so the classify page can fill them by
 * field. Nothing is inflated or looked up here, and getRoot returns the root passed to the
 * constructor.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** The classify page's top view: the total and the average of the shown records, with their labels. */
public final class ClassifyTopViewLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView average;
    public final TextView totalAmount;
    public final TextView tvAverage;
    public final TextView tvTotalAmount;

    /**
     * Arguments are stored in declaration order. All four TextViews share one type, so a swapped
     * argument still compiles.
     */
    public ClassifyTopViewLayoutBinding(ConstraintLayout rootView, TextView average, TextView totalAmount,
            TextView tvAverage, TextView tvTotalAmount) {
        this.rootView = rootView;
        this.average = average;
        this.totalAmount = totalAmount;
        this.tvAverage = tvAverage;
        this.tvTotalAmount = tvTotalAmount;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
