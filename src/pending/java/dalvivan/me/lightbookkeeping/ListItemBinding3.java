package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for a layout whose top view is a ConstraintLayout. Each field is a view or nested
 * binding from that layout.
 */
public final class ListItemBinding3 implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView iconView;

    public final ImageView actionView;

    public final ItemContentBinding contentBinding;

    public final RecyclerBinding headerView;

    public final RecyclerLayoutBinding recyclerBinding;

    public final SummaryCardBinding2 priceView;

    public final TextView titleView;

    /**
     * Fields are stored as given with no lookup, so every argument must come from the same
     * inflated layout as rootView.
     */
    public ListItemBinding3(ConstraintLayout rootView, ImageView iconView,
                            ImageView actionView, ItemContentBinding contentBinding, RecyclerBinding headerView,
                            RecyclerLayoutBinding recyclerBinding, SummaryCardBinding2 priceView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.actionView = actionView;
        this.contentBinding = contentBinding;
        this.headerView = headerView;
        this.recyclerBinding = recyclerBinding;
        this.priceView = priceView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
