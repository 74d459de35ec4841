/*
 * Swaps the third home page between an asset page and a calendar page whenever the observed flag
 * changes. It first searches the activity's page list for an AssetManageFragment. A true flag
 * installs a new one at slot 2 only when none is found; a false flag installs a CalendarFragment
 * there only when one is found. Each swap also sets the matching nav icon, and every change then
 * refreshes the pager adapter and jumps to page 0.
 */
package dalvivan.me.lightbookkeeping;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class FragmentVisibilityObserver implements Observer<Boolean> {
    public final HomeActivity activity;

    @Override
    public void onChanged(Boolean t) {
        Boolean enable = t;
        // -1 means no AssetManageFragment was found in the list.
        int pos = -1;
        int index = 0;
        for (Fragment fragment : activity.getPageFragments()) {
            if (fragment instanceof AssetManageFragment) {
                pos = index;
                break;
            } else {
                ++index;
            }
        }

        if (enable.booleanValue()) {
            if (-1 == pos) {
                // The second argument takes its default value (mask 2).
                activity.getPageFragments().set(2, AssetManageFragment.Companion.newInstance(true, false));
                activity.getSelfPageVB().ivNavAsset.setImageResource(R.drawable.ic_nav_asset_selector);
            }
        } else if (-1 != pos) {
            activity.getPageFragments().set(2, CalendarFragment.Companion.newInstance(true));
            activity.getSelfPageVB().ivNavAsset.setImageResource(R.drawable.ic_nav_calendar_selector);
        }

        // This runs on every change, even when nothing was replaced, so the pager always returns
        // to page 0 without a smooth scroll.
        FragmentListAdapter adapter = activity.getPagerAdapter();
        // The adapter's item ids come from the current fragments' hash codes, so a replaced
        // fragment normally gets a new id.
        adapter.notifyDataSetChanged();
        activity.getSelfPageVB().viewpager2HomeContainer.setCurrentItem(0, false);
    }

    public FragmentVisibilityObserver(HomeActivity activity) {
        this.activity = activity;
    }
}
