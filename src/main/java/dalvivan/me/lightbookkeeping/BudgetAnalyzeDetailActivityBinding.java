/*
 * A view-binding holder for the budget analysis screen. The constructor stores the root
 * ConstraintLayout and eleven child views in public final fields, which the screen reads directly,
 * and getRoot hands back that root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.appbar.AppBarLayout;

import dalvivan.me.base.view.tablayout.SlidingTabLayout;

/** The budget analysis screen's views (budget_analyze_detail_activity). */
public final class BudgetAnalyzeDetailActivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final AppBarLayout appBarLayoutBudgetDetail;
    public final ImageView ivTitleBack;
    /**
     * The daily chart is an MPAndroidChart LineChart, so line data sets built for it attach here.
     */
    public final LineChart lineChartBudget;
    public final LinearLayout llBudgetDetailTitle;
    public final SlidingTabLayout tabBudgetDay;
    public final TextView tvBudgetInfo;
    public final TextView tvBudgetTitleInside;
    public final TextView tvBudgetTitleOutside;
    public final TextView tvBudgetViewDate;
    /**
     * Although its name starts like the text views, it is declared as an ImageView, so only
     * ImageView and View members are reachable through it.
     */
    public final ImageView tvDeleteCategoryBudget;
    public final ViewPager2 viewPager2Budget;

    /**
     * Arguments are stored exactly as given, with no null checks, and they must be passed in this
     * order because several share a type: four TextViews in a row, and ImageView in two places.
     */
    public BudgetAnalyzeDetailActivityBinding(ConstraintLayout rootView, AppBarLayout appBarLayoutBudgetDetail,
            ImageView ivTitleBack, LineChart lineChartBudget, LinearLayout llBudgetDetailTitle,
            SlidingTabLayout tabBudgetDay, TextView tvBudgetInfo, TextView tvBudgetTitleInside,
            TextView tvBudgetTitleOutside, TextView tvBudgetViewDate, ImageView tvDeleteCategoryBudget,
            ViewPager2 viewPager2Budget) {
        this.rootView = rootView;
        this.appBarLayoutBudgetDetail = appBarLayoutBudgetDetail;
        this.ivTitleBack = ivTitleBack;
        this.lineChartBudget = lineChartBudget;
        this.llBudgetDetailTitle = llBudgetDetailTitle;
        this.tabBudgetDay = tabBudgetDay;
        this.tvBudgetInfo = tvBudgetInfo;
        this.tvBudgetTitleInside = tvBudgetTitleInside;
        this.tvBudgetTitleOutside = tvBudgetTitleOutside;
        this.tvBudgetViewDate = tvBudgetViewDate;
        this.tvDeleteCategoryBudget = tvDeleteCategoryBudget;
        this.viewPager2Budget = viewPager2Budget;
    }

    /**
     * The return type is View, as the interface declares it, so callers that need ConstraintLayout
     * members read the rootView field instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
