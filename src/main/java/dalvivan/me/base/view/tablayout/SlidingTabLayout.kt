/*
 * Keeps a segment tab strip and a ViewPager2 of fragments in step both ways. setViewPager installs
 * a fragment adapter, a page callback that moves the tab, and an internal tab listener that turns
 * the pager and then forwards to the caller's listener. Once a pager is bound,
 * setOnTabSelectListener only stores the caller's listener, so the internal one stays installed.
 */
package dalvivan.me.base.view.tablayout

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
 * Tabs tied to a ViewPager2 of fragments (the new-record page's expense, income and transfer
 * pages). A tab tap or setCurrentTab turns the pager, a page turn moves the tab; a listener set
 * with setOnTabSelectListener is told of taps as well.
 */
class SlidingTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SegmentTabLayout(context, attrs, defStyleAttr) {
    private var pager: ViewPager2? = null
    private var userListener: OnTabSelectListener? = null

    fun setViewPager(
        viewPager: ViewPager2,
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        titles: List<String>,
        fragments: List<Fragment>
    ) {
        pager = viewPager
        setTabData(titles.toTypedArray())
        viewPager.adapter = object : FragmentStateAdapter(fragmentManager, lifecycle) {
            override fun getItemCount(): Int = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The check stops a page turn caused by a tab tap from setting the tab again;
                // calling super skips the override below, so the pager is not set a second time.
                if (currentTab != position) {
                    super@SlidingTabLayout.setCurrentTab(position)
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

    override fun setCurrentTab(currentTab: Int) {
        super.setCurrentTab(currentTab)
        // The pager is set only when it shows another page, so no extra page change fires.
        pager?.let { if (it.currentItem != currentTab) it.currentItem = currentTab }
    }

    override fun setOnTabSelectListener(listener: OnTabSelectListener?) {
        // Before setViewPager the listener goes straight to the strip; the internal listener set
        // later takes its place there but still forwards to it through userListener.
        if (pager == null) {
            userListener = listener
            super.setOnTabSelectListener(listener)
        } else {
            userListener = listener
        }
    }
}
