package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener

/**
 * A titled page of tabs over a pager of fragments: initView sets the title and menu, initTabs
 * hands setTabs the tab titles and their fragments, in the same order.
 */
abstract class ToolbarActivity : BaseActivity() {
    private lateinit var tabs: CommonTabViewPagerBinding

    override fun createBinding(): ViewBinding =
        CommonTabViewPagerBinding.inflate(layoutInflater, getContentContainer(), true).also { tabs = it }

    open fun initView(bundle: Bundle?) {}

    open fun initTabs() {}

    /** Runs last: a page that makes its tabs from its intent (setupViewPager). */
    open fun initData() {}

    override fun restoreState(savedInstanceState: Bundle?) {
        initView(savedInstanceState)
        initTabs()
        initData()
    }

    fun setupToolbar(title: CharSequence?) = setActivityTitle(title)

    fun setupViewPager(titles: List<CustomTabEntity>, fragments: List<Fragment>) = setTabs(ArrayList(titles), ArrayList(fragments))

    fun setTabs(titles: ArrayList<CustomTabEntity>, fragments: ArrayList<Fragment>) {
        tabs.tabLayout.setTabData(titles)
        tabs.viewPager.adapter = FragmentListAdapter(this, fragments)
        tabs.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                tabs.viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {}
        })
        tabs.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                tabs.tabLayout.currentTab = position
            }
        })
    }

    /** A text action (titleRes) at the end of the title bar. */
    fun addMenuItem(titleRes: Int, listener: View.OnClickListener) {
        addMenuText(getString(titleRes)).setOnClickListener(listener)
    }

    fun addIconAction(iconRes: Int, listener: View.OnClickListener) {
        addMenuAction(iconRes) { listener.onClick(it) }
    }
}
