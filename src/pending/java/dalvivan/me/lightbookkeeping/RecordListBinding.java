/*
 * View binding for a record list screen. It holds references to the root layout and its child
 * views, all handed in through the constructor; getRoot returns the root. The fields are final, so
 * the binding cannot be re-pointed after construction.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RecordListBinding implements ViewBinding {
    public final AppBarLayout appBar;
    public final TextView amountText;
    public final ConstraintLayout contentLayout;
    /**
     * A nested binding object rather than a view, so its inner widgets are reached through its own
     * fields.
     */
    public final EmptyStateBinding emptyState;
    public final ConstraintLayout footerLayout;
    public final TextView statusText;
    public final TextView emptyText;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView emptyImage;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;

    /**
     * Parameter order differs from field order, so callers must follow this signature. For
     * example, emptyText, amountText and statusText are all TextViews, and the compiler cannot
     * catch them being passed in the wrong order.
     */
    public RecordListBinding(ConstraintLayout rootView, AppBarLayout appBar, ConstraintLayout contentLayout, ConstraintLayout footerLayout, CoordinatorLayout coordinator, RecyclerView recyclerView, ImageView emptyImage, EmptyStateBinding emptyState, SmartRefreshLayout refreshLayout, TextView emptyText, TextView amountText, TextView statusText, View titleBar, View spacer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.recyclerView = recyclerView;
        this.emptyImage = emptyImage;
        this.emptyState = emptyState;
        this.refreshLayout = refreshLayout;
        this.emptyText = emptyText;
        this.amountText = amountText;
        this.statusText = statusText;
    }

    /**
     * @return 根视图，一般视为整个布局
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
