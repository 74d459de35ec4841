/*
 * Extends the OOO type nested in FragmentStateAdapter and passes null to its constructor. Its OOO
 * override calls DOD0Oo00(true) on the stored adapter object.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.adapter.FragmentStateAdapter;

public class FragmentStateCallback extends FragmentStateAdapter.OOO {
    public final FragmentStateAdapter.DOD0Oo00 adapter;

    public FragmentStateCallback(FragmentStateAdapter.DOD0Oo00 adapter) {
        super(null);
        this.adapter = adapter;
    }

    @Override
    public void OOO() {
        this.adapter.DOD0Oo00(true);
    }
}
