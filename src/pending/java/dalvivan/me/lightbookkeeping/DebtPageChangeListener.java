/*
 * Keeps a DebtActivity's tab layout in step with its ViewPager2 by setting the tab at the same
 * position whenever a page is selected.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.bookkeeping.ui.debt.DebtActivity;

/**
 * 滑动翻页时同步tab
 */
public final class DebtPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DebtActivity activity;

    public DebtPageChangeListener(DebtActivity debtActivity) {
        this.activity = debtActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // The page position is used unchanged as the tab index, so pages and tabs must share the
        // same order and count.
        oOoO0o(position);
    }

    public void oOoO0o(int position) {
        BaseBindingActivity baseActivity = this.activity;
        int companionValue = DebtActivity.companionValue;
        ViewBinding binding = baseActivity.mBinding;
        // The binding must exist before any page is selected. It is then cast to
        // ActivityDebtBinding to reach the tab layout.
        RuntimeChecks.checkNotNull(binding);
        ((ActivityDebtBinding) binding).tabLayout.setCurrentTab(position);
    }
}
