/*
 * Holds typed references to the views of a screen layout with a segmented tab bar, a title, a
 * button and a ViewPager2, and exposes its ConstraintLayout as the root.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import com.flyco.tablayout.SegmentTabLayout;

public final class PagerTabsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final MaterialButton button;

  public final ImageView imageView;

  public final SegmentTabLayout tabLayout;

  public final TextView titleView;

  public final ViewPager2 pager;

  /**
   * Assigns each kept reference exactly once, so a binding stays tied to the views it was built
   * with.
   */
  public PagerTabsBinding(ConstraintLayout rootView, MaterialButton button, ImageView imageView,
      LinearLayout linearLayout, SegmentTabLayout tabLayout, TextView titleView,
      TextView toggleButton, ViewPager2 pager, View recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.pager = pager;
  }

  @Override
  public View getRoot() {
    // Returns the same ConstraintLayout that was passed to the constructor.
    return rootView;
  }

}
