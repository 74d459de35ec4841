package dalvivan.me.lightbookkeeping;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public final class FragmentVisibilityObserver<T> implements Observer {
    public final HomeActivity activity;

    @Override
    public void onChanged(Object t) {
        // t must be a non-null Boolean, since it is unboxed below.
        Boolean enable = (Boolean) t;
        // Stays -1 when no ItemListFragment is in the list.
        int pos = -1;
        int index = 0;
        for (Fragment fragment : activity.pageFragments) {
            if (fragment instanceof ItemListFragment) {
                pos = index;
                break;
            } else {
                ++index;
            }
        }

        if (enable.booleanValue()) {
            // Slot 2 is swapped only when its kind must change. A list that is already shown is
            // kept.
            if (-1 == pos) {
                // The second argument takes its default value (mask 2).
                activity.pageFragments.set(2, ItemListFragment.Companion.newInstance$default(ItemListFragment.Companion, true, false, 2));
                HomeActivity.getBinding(activity).pageIcon.setImageResource(2131231367);
            }
        } else if (-1 != pos) {
            activity.pageFragments.set(2, CalendarFragment.newInstance(true));
            HomeActivity.getBinding(activity).pageIcon.setImageResource(2131231368);
        }

        HomePagerAdapter adapter = activity.pagerAdapter;
        // Rebuild the adapter's item ids from the current fragments.
        Iterable<Fragment> fragments = adapter.this$0.pageFragments;
        // Ids come from fragment hash codes, so a replaced fragment normally gets a new id.
        ArrayList<Long> itemIds = new ArrayList<>(CollectionSizeUtils.collectionSizeOrDefault(fragments, 10));
        for (Fragment fragment : fragments) {
            itemIds.add((long) fragment.hashCode());
        }
        adapter.itemIds = itemIds;
        adapter.OOO_3.DOD0Oo00();
        // Runs only after the ids are replaced and the adapter has been called.
        HomeActivity.getBinding(activity).viewPager.OD(0, false);
    }

    public FragmentVisibilityObserver(HomeActivity activity) {
        this.activity = activity;
    }
}
