/*
 * Keeps the activity's common tab layout in step with its ViewPager2 by selecting the tab at each
 * newly selected page's index, so pages and tabs must share one order.
 */
package dalvivan.me.lightbookkeeping;

import androidx.viewpager2.widget.ViewPager2;

import dalvivan.me.bookkeeping.ui.reimburse.ReimburseManageActivity;

public final class ReimbursePageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ReimburseManageActivity activity;

    public ReimbursePageChangeCallback(ReimburseManageActivity reimburseManageActivity) {
        super();
        this.activity = reimburseManageActivity;
    }

    @Override
    public void onPageSelected(int position) {
        ReimburseManageActivity.getReimburseBinding(this.activity).tabLayoutCommon.setCurrentTab(position);
    }
}
