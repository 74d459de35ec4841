/*
 * Supplies a ViewPager2 with a caller-built list of fragments, hosted by the given activity's
 * support fragment manager and lifecycle.
 */
package dalvivan.me.lightbookkeeping;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

public class FragmentListAdapter extends FragmentStateAdapter {

    public final ArrayList<Fragment> fragments;

    public FragmentListAdapter(FragmentActivity fragmentActivity, ArrayList<Fragment> fragments) {
        super(fragmentActivity.getSupportFragmentManager(), fragmentActivity.getLifecycle());
        // The list is kept by reference, so the caller's later changes alter the page count and
        // the fragment returned for each position.
        this.fragments = fragments;
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return fragments.get(position);
    }
}
