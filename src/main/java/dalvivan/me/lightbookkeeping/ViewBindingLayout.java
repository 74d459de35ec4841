/*
 * Holds references to the views of one screen's layout for view binding, with a CoordinatorLayout
 * as root. The constructor accepts views across the whole hierarchy but stores only fourteen of
 * them as fields. getRoot returns the stored coordinator root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import dalvivan.me.base.view.YearSwitchView;

public final class ViewBindingLayout implements ViewBinding {
    public final CoordinatorLayout rootView;

    public final MaterialButton actionButton;

    public final TextView balanceView;

    public final LinearLayout bottomLayout;

    public final TextView expenseView;

    public final ImageView firstIconView;

    public final TextView headerView;

    public final TextView incomeView;

    public final RecyclerView recyclerView;

    public final ImageView secondIconView;

    public final TextView subtitleView;

    public final TextView summaryView;

    public final TextView titleView;

    public final YearSwitchView yearSwitchView;

    /**
     * Arguments are positional and many share a type, so swapping two TextViews or two ImageViews
     * in a call still compiles but binds the wrong view; callers must keep this exact parameter
     * order.
     */
    public ViewBindingLayout(
            final CoordinatorLayout rootView,
            final AppBarLayout appBarLayout,
            final MaterialButton actionButton,
            final ConstraintLayout topLayout,
            final TextView topLabelView,
            final TextView topLabelView2,
            final TextView topLabelView3,
            final TextView topLabelView4,
            final TextView titleView,
            final Guideline topLeftGuide,
            final Guideline topRightGuide,
            final ImageView firstIconView,
            final ImageView secondIconView,
            final LinearLayout bottomLayout,
            final RecyclerView recyclerView,
            final TextView headerView,
            final TextView subtitleView,
            final TextView summaryView,
            final TextView incomeView,
            final TextView expenseView,
            final TextView balanceView,
            final YearSwitchView yearSwitchView
    ) {
        // appBarLayout, topLayout, the four top label views and both guidelines are not stored, so
        // they cannot be reached through this binding.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.titleView = titleView;
        this.firstIconView = firstIconView;
        this.secondIconView = secondIconView;
        this.bottomLayout = bottomLayout;
        this.recyclerView = recyclerView;
        this.headerView = headerView;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.incomeView = incomeView;
        this.expenseView = expenseView;
        this.balanceView = balanceView;
        this.yearSwitchView = yearSwitchView;
    }

    @Override
    public View getRoot() {
        // Returns the same coordinator layout that was passed as the first constructor argument.
        return rootView;
    }
}
