/*
 * Builds a page with a theme-colored title bar and system bars. It shows the app's version name
 * and an underlined contact link with a click listener. inflateBinding inflates the layout into
 * the content container, checks that four required child views exist and wraps the root with two
 * of them in the binding. initView then reads the version and contact views through that binding.
 */
package dalvivan.me.bookkeeping.ui.analyze.stat.yearreport;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.gyf.immersionbar.ImmersionBar;

import dalvivan.me.lightbookkeeping.SelfPageBinding;
import dalvivan.me.lightbookkeeping.BaseActivity;
import dalvivan.me.lightbookkeeping.ViewFinder;
import dalvivan.me.lightbookkeeping.ResourceIds;
import dalvivan.me.lightbookkeeping.IdRes;
import dalvivan.me.lightbookkeeping.AppVersion;
import dalvivan.me.lightbookkeeping.ColorRes;
import dalvivan.me.lightbookkeeping.TextViewUtils;
import dalvivan.me.lightbookkeeping.LayoutRes;
import dalvivan.me.lightbookkeeping.ClickListener;

public final class AnnualReportActivity extends BaseActivity {

  public static final int NO_FLAGS = 0;

  @Override
  public final void initView(final Bundle savedInstanceState) {
    // The second argument is left at its default.
    BaseActivity.setTitleText(this, ResourceIds.annual_report_history, null, 2);
    baseTitleViewBinding.titleBar.setBgColor(ContextCompat.getColor(this, ColorRes.colorThemeDefault));
    setTitleColor(ColorRes.colorWhite);
    initBaseTitle();
    // For a version name of 1.2 this yields "v1.2".
    final String versionText = "v".concat(AppVersion.getVersionName(this));
    ((SelfPageBinding) binding).versionView.setText(versionText);
    TextViewUtils.underlineText(((SelfPageBinding) binding).tvContactMe);
    ((SelfPageBinding) binding).tvContactMe.setOnClickListener(new ClickListener(0));
  }

  @Override
  public final void initImmersionBar() {
    final ImmersionBar immersionBar = ImmersionBar.with(this, false);
    // Status bar and navigation bar in the theme color, with dark mode.
    immersionBar.statusBarColorInt(ContextCompat.getColor(this, ColorRes.colorThemeDefault));
    immersionBar.navigationBarColorInt(ContextCompat.getColor(this, ColorRes.colorThemeDefault));
    immersionBar.autoDarkModeEnable(true);
    immersionBar.init();
  }

  @Override
  public final ViewBinding inflateBinding() {
    final LayoutInflater inflater = getLayoutInflater();
    final ViewGroup mLayoutView = getContentContainer();
    // Passing the container as parent with attachToRoot false gives the root layout params from
    // the container without attaching it, so the following addView attaches it exactly once.
    View root = inflater.inflate(LayoutRes.annual_report_activity, mLayoutView, false);
    mLayoutView.addView(root);
    int id = IdRes.ivAppIcon;
    View iconView;
    View versionView;
    View contactView;
    View textView;
    // The lookups short-circuit, and id is reassigned just before each one, so on failure id names
    // the view that was missing: if tvContactMe is absent, the first two lookups succeed, id is
    // tvContactMe's id, and the message reports that resource name.
    if ((iconView = ViewFinder.find(id, root)) == null || (versionView = ViewFinder.find(id = IdRes.ivAppV, root)) == null || (contactView = ViewFinder.find(id = IdRes.tvContactMe, root)) == null || (textView = ViewFinder.find(id = IdRes.tvText, root)) == null) {
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }
    // These casts throw ClassCastException if the layout declares a view of a different type under
    // that id.
    final ShapeableImageView ivAppIcon = (ShapeableImageView) iconView;
    final TextView ivAppV = (TextView) versionView;
    final TextView tvContactMe = (TextView) contactView;
    final TextView tvText = (TextView) textView;
    return new SelfPageBinding((ConstraintLayout) root, ivAppV, tvContactMe);
  }
}
