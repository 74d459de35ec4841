/*
 * Keeps the activity's tab strip in step with the pager by selecting the tab at each position the
 * pager reports.
 */
package dalvivan.me.bookkeeping.ui.reimburse

import androidx.viewpager2.widget.ViewPager2

class ReimbursePageChangeListener internal constructor(
    private val activity: ReimburseManageActivity
) : ViewPager2.OnPageChangeCallback() {

    override fun OooO0OO(position: Int) {
        activity.viewBinding.tabs.setCurrentTab(position)
    }
}
