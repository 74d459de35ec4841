/*
 * Refreshes the fragment that has just become visible when the pager changes page.
 */
package dalvivan.me.bookkeeping.ui.advancebill

import androidx.viewpager2.widget.ViewPager2
import dalvivan.me.lightbookkeeping.AdvanceBillFragment

class PageSelectedListener(
    private val incomeFragment: AdvanceBillFragment,
    private val expenseFragment: AdvanceBillFragment,
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        // Any position other than 0 refreshes the expense fragment.
        when (position) {
            0 -> incomeFragment.refresh()
            else -> expenseFragment.refresh()
        }
    }
}
