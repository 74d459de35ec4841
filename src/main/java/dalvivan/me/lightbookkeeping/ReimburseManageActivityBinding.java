/*
 * Holds the reimburse screen's views after inflation, so code reaches them as typed fields. The
 * constructor only stores what it is given, and getRoot hands back rootView, the view that the
 * screen shows.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;

import dalvivan.me.base.view.YearSwitchView;

/** The reimburse screen's page: the year switch, the two tabs and their pager. */
public final class ReimburseManageActivityBinding implements ViewBinding {
    /**
     * The view that getRoot returns. It is passed in apart from clRoot, though both are
     * ConstraintLayouts.
     */
    public final ConstraintLayout rootView;
    public final ConstraintLayout clRoot;
    public final CommonTabLayout tabLayoutCommon;
    public final ViewPager2 viewPager2Common;
    public final YearSwitchView yearSwitchView;

    /**
     * Every field is final, so a binding keeps the same views for its whole life.
     */
    public ReimburseManageActivityBinding(ConstraintLayout rootView, ConstraintLayout clRoot, CommonTabLayout tabLayoutCommon,
            ViewPager2 viewPager2Common, YearSwitchView yearSwitchView) {
        this.rootView = rootView;
        this.clRoot = clRoot;
        this.tabLayoutCommon = tabLayoutCommon;
        this.viewPager2Common = viewPager2Common;
        this.yearSwitchView = yearSwitchView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
