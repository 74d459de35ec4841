/*
 * Keeps a FragmentStateAdapter, one fragment and the FrameLayout that hosts it in final fields. No
 * lifecycle callback is overridden, so every event gets the base class's default handling.
 */
package dalvivan.me.lightbookkeeping;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.adapter.FragmentStateAdapter;

/** Fragment lifecycle callbacks bound to an adapter, a fragment and its container. */
public class FragmentViewHolder extends FragmentManager.FragmentLifecycleCallbacks {

  public final FragmentStateAdapter adapter;
  public final Fragment fragment;
  public final FrameLayout container;

  public FragmentViewHolder(
      FragmentStateAdapter adapter,
      Fragment fragment,
      FrameLayout container) {
    super();
    this.adapter = adapter;
    this.fragment = fragment;
    this.container = container;
  }
}
