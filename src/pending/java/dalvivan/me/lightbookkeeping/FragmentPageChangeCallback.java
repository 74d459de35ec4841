/*
 * Page-change callback whose two overridden methods ignore their int argument and each ask the
 * FragmentStateAdapter's lifecycle enforcer to update fragment max lifecycles, passing false.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

public class FragmentPageChangeCallback extends ViewPager2.OnPageChangeCallback {
  public final FragmentStateAdapter.FragmentMaxLifecycleEnforcer adapter;

  public FragmentPageChangeCallback(FragmentStateAdapter.FragmentMaxLifecycleEnforcer enforcer) {
    this.adapter = enforcer;
  }

  @Override
  public void OOO(int value) {
    this.adapter.updateFragmentMaxLifecycle(false);
  }

  @Override
  public void oOoO0o(int value) {
    this.adapter.updateFragmentMaxLifecycle(false);
  }
}
