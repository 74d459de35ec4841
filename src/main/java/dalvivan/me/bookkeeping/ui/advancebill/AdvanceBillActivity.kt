/*
 * Shows two AdvanceBillFragment tabs: record type 9 first and type 16 second, each given the
 * RecordInfo passed in the intent. One RecordFilter is shared by the search menu listener and the
 * filter icon listener, and both listeners also hold both fragments, so a search or filter acts on
 * one shared filter state. A page-change callback refreshes the fragment of whichever page is
 * selected. If the intent asks for type 16, the pager opens on the second tab.
 */
package dalvivan.me.bookkeeping.ui.advancebill

import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.CommonTabViewPagerBinding
import dalvivan.me.lightbookkeeping.AdvanceBillFragment
import dalvivan.me.lightbookkeeping.ClockUtils
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.AdvanceBillFilterListener
import dalvivan.me.lightbookkeeping.RecordFilter
import dalvivan.me.lightbookkeeping.AdvanceBillSearchListener
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TabTitleItem as TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import dalvivan.me.lightbookkeeping.ToolbarActivity

@Route(path = "/bkp/AIAct")
class AdvanceBillActivity : ToolbarActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        setupToolbar(
            title = getString(StringRes2.type_advance_income_short) + "/" + getString(StringRes2.type_advance_expense_short)
        )
    }

    override fun initData() {
        // On API 33 and later the typed getParcelableExtra is used, and older versions use the
        // generic form. The result may be null, and it goes into both fragment bundles unchanged.
        val now = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("KEY_RECORD_WITH_PROPERTY", RecordInfo::class.java)
        } else {
            intent.getParcelableExtra<RecordInfo>("KEY_RECORD_WITH_PROPERTY")
        }
        // Defaults to 9 when the extra is absent. Only the value 16 changes the starting page; any
        // other value opens the first tab.
        val type = intent.getIntExtra("KEY_RECORD_TYPE", 9)
        val now1 = Bundle().also { data ->
            data.putInt("KEY_RECORD_TYPE", 9)
            data.putParcelable("KEY_RECORD_WITH_PROPERTY", now)
        }
        val input = AdvanceBillFragment().also {
            it.arguments = now1
        }
        val income = Bundle().also { data ->
            data.putInt("KEY_RECORD_TYPE", 16)
            data.putParcelable("KEY_RECORD_WITH_PROPERTY", now)
        }
        val expense = AdvanceBillFragment().also {
            it.arguments = income
        }
        // The filter starts at the current clock time. The same instance goes to both listeners
        // below, so changes made through one are seen by the other.
        val filter = RecordFilter(ClockUtils.currentTimeMillis(), null)
        addMenuItem(
            StringRes2.search,
            listener = AdvanceBillSearchListener(0, this, filter, input, expense)
        )
        addIconAction(DrawableIds.icon_filter_book, AdvanceBillFilterListener(0, this, filter, input, expense))
        val available = listOf<CustomTabEntity>(
            TabEntity(getString(StringRes2.type_advance_income)),
            TabEntity(getString(StringRes2.type_advance_expense)),
        )
        // Tab titles and fragments are matched by position: index 0 is the type 9 fragment and
        // index 1 the type 16 fragment.
        setupViewPager(available, listOf<Fragment>(input, expense))
        (binding!! as CommonTabViewPagerBinding).viewPager.registerOnPageChangeCallback(PageSelectedListener(input, expense))
        // Runs after the callback is registered, so jumping to page 1 without animation goes
        // through the callback like any other page change.
        if (type == 16) {
            (binding!! as CommonTabViewPagerBinding).viewPager.setCurrentItem(1, false)
        }
    }

    companion object {
        const val DEFAULT_MODE: Int = 0
    }
}
