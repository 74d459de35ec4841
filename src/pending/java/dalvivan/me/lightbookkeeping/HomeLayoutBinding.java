/*
 * Holds the home screen's views under a ConstraintLayout root. These are an app bar with back,
 * menu and search icons and a title, a SmartRefreshLayout with a RecyclerView, an empty-state
 * layout, add and export floating buttons, and three nested bindings for the toolbar, summary and
 * footer sections. Everything is assigned once in the constructor and exposed as final fields.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class HomeLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FloatingActionButton addButton;
    public final AppBarLayout appBar;
    public final ImageView backIcon;
    public final LinearLayout emptyState;
    public final FloatingActionButton exportButton;
    /**
     * Nested binding, so the footer's own views are reached through this field rather than
     * directly on this class.
     */
    public final FooterSectionBinding footerSection;
    public final ImageView menuIcon;
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final ImageView searchIcon;
    /**
     * Nested binding; its views are accessed through summaryItem.
     */
    public final SummaryItemBinding summaryItem;
    public final TextView titleText;
    public final CategoryGridItemBinding toolbarSection;

    /**
     * Parameter order differs from field order, so match arguments by position. The buttons come
     * add then export, the icons back, menu, search, and the last two TextViews are otherText then
     * titleText. Only titleText is kept, and the coordinatorLayout argument is not stored.
     */
    public HomeLayoutBinding(ConstraintLayout rootView, AppBarLayout appBar, CoordinatorLayout coordinatorLayout, FloatingActionButton addButton, FloatingActionButton exportButton, ImageView backIcon, ImageView menuIcon, ImageView searchIcon, CategoryGridItemBinding toolbarSection, SummaryItemBinding summaryItem, FooterSectionBinding footerSection, LinearLayout emptyState, RecyclerView recyclerView, SmartRefreshLayout refreshLayout, TextView otherText, TextView titleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.addButton = addButton;
        this.exportButton = exportButton;
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.toolbarSection = toolbarSection;
        this.summaryItem = summaryItem;
        this.footerSection = footerSection;
        this.emptyState = emptyState;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleText = titleText;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.rootView;
    }
}
