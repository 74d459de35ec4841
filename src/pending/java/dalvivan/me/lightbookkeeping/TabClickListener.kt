/*
 * Selects the clicked tab on the tab layout and tells its listener, reading the position from the
 * view's tag.
 */
package dalvivan.me.lightbookkeeping

import android.view.View

import dalvivan.me.base.view.tablayout.CommonTabLayout

class TabClickListener(
    private val tabLayout: CommonTabLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The tag must be an Int, or the cast throws.
        val position = v.tag as Int
        // Clicking the current tab reports only a reselect.
        if (tabLayout.currentTab != position) {
            tabLayout.currentTab = position
            tabLayout.tabSelectListener?.onTabSelect(position)
        } else {
            tabLayout.tabSelectListener?.onTabReselect(position)
        }
    }

}
