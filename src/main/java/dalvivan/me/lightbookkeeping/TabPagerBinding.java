/*
 * Holds references to the views of a layout with two icons, a sliding tab strip, title and
 * subtitle text and a ViewPager2, so callers reach them as fields instead of by lookup. getRoot
 * hands back the root constraint layout.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.base.view.tablayout.SlidingTabLayout;

public final class TabPagerBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final SlidingTabLayout tabLayout;

    public final TextView titleText;
    public final TextView subtitleText;
    public final ViewPager2 viewPager;

    /**
     * Each kept argument is stored as given, with no null check: titleView, subtitleView and pager
     * go into titleText, subtitleText and viewPager.
     */
    public TabPagerBinding(ConstraintLayout rootLayout, ImageView leftIcon, ImageView rightIcon, SlidingTabLayout tabLayout, ConstraintLayout contentLayout, TextView titleView, TextView subtitleView, TextView extraView, ViewPager2 pager) {
        this.rootLayout = rootLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.tabLayout = tabLayout;
        this.titleText = titleView;
        this.subtitleText = subtitleView;
        this.viewPager = pager;
    }

    @Override
    public View getRoot() {
        // Returns the same root layout object passed to the constructor.
        return this.rootLayout;
    }
}
