/*
 * Holds the home tab's views, including the nested record-info card binding, in final fields set
 * once by the public constructor. The constructor takes views that have already been found and
 * stores each as given, with no lookup or null check of its own. getRoot returns the
 * ConstraintLayout passed first.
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

/** Views of layout/home_fragment, the home tab. */
public final class HomeFragmentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayoutMainPart;
    public final ConstraintLayout clHomeTopViewComponent;
    public final ConstraintLayout clHomeViewGroup;
    public final CoordinatorLayout coordinatorLayoutMainPart;
    public final RecyclerView homeRecyclerView;
    public final ImageView ivCalendar;
    /**
     * This field is a nested binding, not a View: the card's own views are reached through it, and
     * the card's root view comes from its getRoot.
     */
    public final LayoutCardRecordInfoBinding layoutCardRecordInfo;
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView tvCurrentDate;
    public final TextView tvSearchRecord;
    public final TextView tvSummaryInfo;
    public final View viewDividerLayoutRecordInfo;
    public final View viewTopView;

    /**
     * Parameters follow the field order. Several share a type (two ConstraintLayouts after the
     * root, three TextViews, two plain Views), so swapped arguments still compile and callers must
     * keep this order.
     */
    public HomeFragmentBinding(ConstraintLayout rootView, AppBarLayout appBarLayoutMainPart,
            ConstraintLayout clHomeTopViewComponent, ConstraintLayout clHomeViewGroup,
            CoordinatorLayout coordinatorLayoutMainPart, RecyclerView homeRecyclerView, ImageView ivCalendar,
            LayoutCardRecordInfoBinding layoutCardRecordInfo, SmartRefreshLayout smartRefreshLayout,
            TextView tvCurrentDate, TextView tvSearchRecord, TextView tvSummaryInfo,
            View viewDividerLayoutRecordInfo, View viewTopView) {
        this.rootView = rootView;
        this.appBarLayoutMainPart = appBarLayoutMainPart;
        this.clHomeTopViewComponent = clHomeTopViewComponent;
        this.clHomeViewGroup = clHomeViewGroup;
        this.coordinatorLayoutMainPart = coordinatorLayoutMainPart;
        this.homeRecyclerView = homeRecyclerView;
        this.ivCalendar = ivCalendar;
        this.layoutCardRecordInfo = layoutCardRecordInfo;
        this.smartRefreshLayout = smartRefreshLayout;
        this.tvCurrentDate = tvCurrentDate;
        this.tvSearchRecord = tvSearchRecord;
        this.tvSummaryInfo = tvSummaryInfo;
        this.viewDividerLayoutRecordInfo = viewDividerLayoutRecordInfo;
        this.viewTopView = viewTopView;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The return type is narrowed from View to ConstraintLayout, a covariant override, so
        // callers get the layout without a cast.
        return rootView;
    }
}
