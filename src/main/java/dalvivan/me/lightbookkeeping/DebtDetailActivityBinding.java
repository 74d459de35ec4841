/*
 * Gives typed access to the views of layout debt_detail_activity. bind looks up the three plain
 * views and the list by id, and wraps each of the two included layouts in its own binding by
 * calling that binding's bind on the include's view. The constructor is private, so the inflate
 * overloads and bind are the only ways to get an instance.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout/debt_detail_activity: the views the code looks up, by id, with the two
 * included layouts bound in turn.
 */
public final class DebtDetailActivityBinding implements ViewBinding {
    /**
     * The root cast from the view given to bind; the layout's top view must be a NestedScrollView.
     */
    public final androidx.core.widget.NestedScrollView rootView;
    public final android.widget.TextView tvDebtPeopleAbbreviation;
    public final android.widget.TextView tvTitle;
    public final android.widget.ImageView ivDebtDelete;
    public final DebtSummaryComponentBinding layoutDebtSummaryComponent;
    public final DebtEditLayoutBinding layoutDebtEditLayout;
    public final androidx.recyclerview.widget.RecyclerView recyclerViewDebtDetail;

    private DebtDetailActivityBinding(androidx.core.widget.NestedScrollView rootView, android.widget.TextView tvDebtPeopleAbbreviation, android.widget.TextView tvTitle, android.widget.ImageView ivDebtDelete, DebtSummaryComponentBinding layoutDebtSummaryComponent, DebtEditLayoutBinding layoutDebtEditLayout, androidx.recyclerview.widget.RecyclerView recyclerViewDebtDetail) {
        this.rootView = rootView;
        this.tvDebtPeopleAbbreviation = tvDebtPeopleAbbreviation;
        this.tvTitle = tvTitle;
        this.ivDebtDelete = ivDebtDelete;
        this.layoutDebtSummaryComponent = layoutDebtSummaryComponent;
        this.layoutDebtEditLayout = layoutDebtEditLayout;
        this.recyclerViewDebtDetail = recyclerViewDebtDetail;
    }

    @Override
    public androidx.core.widget.NestedScrollView getRoot() {
        return rootView;
    }

    public static DebtDetailActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DebtDetailActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. Attaching is done just below, so the inflated
        // root, not parent, is the view that gets bound.
        View root = inflater.inflate(R.layout.debt_detail_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The include views must exist in the tree. The nested bind calls cast them to LinearLayout
     * and call findViewById on them, so a missing include fails here instead of leaving a null
     * field.
     */
    public static DebtDetailActivityBinding bind(View root) {
        return new DebtDetailActivityBinding((androidx.core.widget.NestedScrollView) root,
                (android.widget.TextView) root.findViewById(R.id.tvDebtPeopleAbbreviation),
                (android.widget.TextView) root.findViewById(R.id.tvTitle),
                (android.widget.ImageView) root.findViewById(R.id.ivDebtDelete),
                DebtSummaryComponentBinding.bind(root.findViewById(R.id.layoutDebtSummaryComponent)),
                DebtEditLayoutBinding.bind(root.findViewById(R.id.layoutDebtEditLayout)),
                (androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.recyclerViewDebtDetail));
    }
}
