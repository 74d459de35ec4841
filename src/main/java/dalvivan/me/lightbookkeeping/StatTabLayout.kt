/*
 * Keeps segment tabs and a ViewPager2 in step both ways. setupWithPager fills the tabs from titles
 * and gives the pager an adapter over the fixed fragment list. It also installs its own tab
 * listener, which turns the pager, while a page callback moves the tab back. Once a pager is set,
 * setOnTabSelectListener only stores the caller's listener, which is told after the pager turns. A
 * listener set before setupWithPager goes straight to the base class, and setupWithPager's own
 * listener then replaces it.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * The stat tab's page switcher: segment tabs tied to a ViewPager2. A tab tap turns the pager, a
 * page turn moves the tab; a listener set later is told as well.
 */
class StatTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SegmentTabLayout(context, attrs, defStyleAttr) {
    private var pager: ViewPager2? = null
    private var userListener: OnTabSelectListener? = null

    fun setupWithPager(
        viewPager: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        titles: List<CharSequence>,
        fragments: List<Fragment>
    ) {
        pager = viewPager
        setTabData(titles.map { it.toString() }.toTypedArray())
        viewPager.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
            override fun getItemCount(): Int = fragments.size
            // Hands out the given instances, so titles and fragments must match in count and
            // order: tab i shows fragments[i].
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Skips setting a tab that is already current, for example after a turn that a tab
                // tap started.
                if (currentTab != position) {
                    currentTab = position
                }
            }
        })
        super.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                pager?.currentItem = position
                userListener?.onTabSelect(position)
            }

            override fun onTabReselect(position: Int) {
                userListener?.onTabReselect(position)
            }
        })
    }

    override fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        if (pager == null) {
            super.setOnTabSelectListener(listener)
        } else {
            userListener = listener
        }
    }
}
