/*
 * Gives typed access to the views of the annual review screen. inflate builds the layout, looks
 * each child up by id and wraps four sections in their own binding classes through their bind
 * methods. getRoot hands the root ConstraintLayout to whoever sets it as content.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AnnualReviewActivityBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ImageView actionView;

    public final BarChartPartBinding contentBinding;

    public final RecyclerBinding headerView;

    public final RecyclerLayoutBinding categoryOtherPart;

    public final SummaryCardBinding2 priceView;

    public final TextView titleView;

    public AnnualReviewActivityBinding(ConstraintLayout rootView, ImageView iconView,
                            ImageView actionView, BarChartPartBinding contentBinding, RecyclerBinding headerView,
                            RecyclerLayoutBinding recyclerBinding, SummaryCardBinding2 priceView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.contentBinding = contentBinding;
        this.headerView = headerView;
        // The recyclerBinding argument is stored in categoryOtherPart. inflate passes the binding
        // of the annualOtherPart view here, while headerView gets annualCategoryPart.
        this.categoryOtherPart = recyclerBinding;
        this.priceView = priceView;
        this.titleView = titleView;
    }

    /** The annual review page's layout. */
    public static AnnualReviewActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root comes back unattached and its
        // layout_ attributes are not applied, so the caller must attach it.
        View root = inflater.inflate(R.layout.annual_review_activity, null, false);
        // The cast requires the layout's root element to be a ConstraintLayout, or it throws
        // ClassCastException.
        return new AnnualReviewActivityBinding((ConstraintLayout) root, root.findViewById(R.id.ivAnnualFilterBook),
                root.findViewById(R.id.ivAnnualBack), BarChartPartBinding.bind(root.findViewById(R.id.annualBarChartPart)),
                RecyclerBinding.bind(root.findViewById(R.id.annualCategoryPart)),
                RecyclerLayoutBinding.bind(root.findViewById(R.id.annualOtherPart)),
                SummaryCardBinding2.bind(root.findViewById(R.id.annualSummaryCard)), root.findViewById(R.id.tvAnnualTitle));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
