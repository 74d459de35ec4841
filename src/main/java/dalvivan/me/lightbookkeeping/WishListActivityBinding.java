/*
 * View binding that holds a root linear layout together with two icons, a title, a filter text
 * view and a recycler view. The root is what getRoot returns.
 */
package dalvivan.me.lightbookkeeping;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class WishListActivityBinding implements ViewBinding {
  public final LinearLayout root;

  public final ImageView actionIcon;

  public final ImageView icon;

  public final RecyclerView recyclerView;

  public final TextView title;

  public final TextView filterView;

  /**
   * iconLayout is accepted but not kept, so only the views stored in fields are
   * reachable through this binding.
   */
  public WishListActivityBinding(LinearLayout root, ImageView icon,
      ImageView actionIcon, LinearLayout iconLayout, TextView title,
      TextView filterView, RecyclerView recyclerView) {
    // Fields are matched to parameters by name, not by position: icon is the second argument and
    // actionIcon is the third.
    this.root = root;
    this.actionIcon = actionIcon;
    this.icon = icon;
    this.title = title;
    this.filterView = filterView;
    this.recyclerView = recyclerView;
  }

  @Override
  public View getRoot() {
    return root;
  }
}
