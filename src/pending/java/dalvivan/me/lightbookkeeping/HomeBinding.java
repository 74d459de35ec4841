/*
 * Binds the home layout's views: a ConstraintLayout root, a tab layout, a ViewPager2 and a year
 * switch view. Each is set once in the constructor and read through a public final field. getRoot
 * hands the root to ViewBinding users.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.base.view.YearSwitchView;
import dalvivan.me.base.view.tablayout.CommonTabLayout;

public final class HomeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final CommonTabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final YearSwitchView yearSwitchView;

    /**
     * The root is the first argument; the tab layout, pager and year switch follow in that order.
     */
    public HomeBinding(ConstraintLayout root2, ConstraintLayout constraintLayout, CommonTabLayout commonTabLayout, ViewPager2 viewPager2, YearSwitchView yearSwitchView2) {
        this.root = root2;
        this.tabLayout = commonTabLayout;
        this.viewPager = viewPager2;
        this.yearSwitchView = yearSwitchView2;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
