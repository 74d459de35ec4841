/*
 * Keeps direct references to every view of the statistics screen, so screen code reaches the app
 * bar, chart, tabs, pager and text fields without looking them up. getRoot hands back the
 * ConstraintLayout given at construction, which is the view to attach as the screen's content.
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

public final class StatisticsBinding implements ViewBinding {
	public final ConstraintLayout root;
	public final AppBarLayout appBar;
	public final ImageView icon;
	public final LineChart chart;
	public final LinearLayout container;
	public final SlidingTabLayout tabLayout;
	public final TextView titleText;
	public final TextView subtitleText;
	public final TextView detailText;
	public final TextView totalText;
	public final ImageView actionIcon;
	public final ViewPager2 pager;

	/**
	 * Returns exactly the root passed to the constructor. Any layout change has to keep that root
	 * as the parent of the other views.
	 */
	@Override
	public View getRoot() {
		return root;
	}

	/**
	 * Stores each argument unchanged, without null checks. Several parameters share a type (four
	 * TextViews, two ImageViews), so swapping arguments still compiles but binds the wrong views.
	 */
	public StatisticsBinding(ConstraintLayout root, AppBarLayout appBar, ImageView icon, LineChart chart, LinearLayout container, SlidingTabLayout tabLayout, TextView titleText, TextView subtitleText, TextView detailText, TextView totalText, ImageView actionIcon, ViewPager2 pager) {
		this.root = root;
		this.appBar = appBar;
		this.icon = icon;
		this.chart = chart;
		this.container = container;
		this.tabLayout = tabLayout;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.detailText = detailText;
		this.totalText = totalText;
		this.actionIcon = actionIcon;
		this.pager = pager;
	}
}
