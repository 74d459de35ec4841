/*
 * Inflates a layout and looks up a tab bar container, a tab layout and a ViewPager2 inside it. It
 * returns them together in one binding object, or fails with the name of the first view that is
 * absent. Callers read the public fields after inflate returns.
 */
package dalvivan.me.lightbookkeeping;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.flyco.tablayout.CommonTabLayout;

public final class CommonTabViewPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout flTabLayout;
    public final CommonTabLayout tabLayout;
    public final ViewPager2 viewPager;

    public static CommonTabViewPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToParent false so the parent supplies layout params without the view
        // being added yet; it is added by hand just below, which needs a non-null parent whenever
        // attachToParent is true.
        View inflated = inflater.inflate(LayoutIds2.common_tab_and_viewpager2_activity, parent, false);
        if (attachToParent) {
            parent.addView(inflated);
        }

        LinearLayout view = (LinearLayout)inflated;
        // id always holds the last id looked up, so when a lookup returns null the exception below
        // names that view; for example, if the tab layout is absent, id is R.id.tabLayoutCommon
        // when control falls through.
        int id = R.id.flTabLayoutBg;
        FrameLayout flTabLayout = (FrameLayout)inflated.findViewById(id);
        if (flTabLayout != null) {
            id = R.id.tabLayoutCommon;
            CommonTabLayout tabLayout = (CommonTabLayout)inflated.findViewById(id);
            if (tabLayout != null) {
                id = R.id.viewPager2Common;
                ViewPager2 viewPager = (ViewPager2)inflated.findViewById(id);
                if (viewPager != null) {
                    return new CommonTabViewPagerBinding((LinearLayout)inflated, view, flTabLayout, tabLayout, viewPager);
                }
            }
        }

        // Reached only after a failed lookup; getResourceName turns the id into its resource name
        // for the message.
        String missingId = inflated.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return (View)this.rootView;
    }

    public CommonTabViewPagerBinding(LinearLayout rootView, LinearLayout root, FrameLayout flTabLayout, CommonTabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.flTabLayout = flTabLayout;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
