/*
 * Hosts a two-page statistics screen, a detail page and a summary page in a tabbed pager, and
 * keeps one shared list of selected book ids that both pages are refreshed from. The selection
 * changes from three sources: the result of an external book-filter activity, and event-bus
 * messages for single-book mode and book switching. A start-day change only triggers a refresh.
 * The date-filter and review-year labels appear only on the detail tab, and both tab clicks and
 * pager swipes update them. lazyInit must run before any refresh, because the two child fragments
 * are created there.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import com.flyco.tablayout.listener.OnTabSelectListener
import com.jeremyliao.liveeventbus.LiveEventBus
import dalvivan.me.analyze.ui.AnalyzeDetailFragment
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.lightbookkeeping.databinding.StatFragmentBinding

class StatFragment : DatabasePagerFragment<StatFragmentBinding>() {
    companion object {
        /**
         * Pager index of the detail page, which is first in the fragment list built in lazyInit.
         */
        private const val TAB_DETAIL = 0
    }
    private lateinit var statSummaryFragment: StatSummaryFragment
    private val selfVB: StatFragmentBinding
        get() = binding
    private lateinit var analyzeDetailFragment: AnalyzeDetailFragment
    private var isYearHighlighted = false
    /**
     * Exposes the review-year flag; setting it changes nothing on screen until
     * updateFilterVisibility runs again.
     */
    var showReviewYear: Boolean
        get() = isYearHighlighted
        set(value) {
            isYearHighlighted = value
        }

    /**
     * Starts as the current book only. It is always changed in place, so the same list object is
     * passed to the detail page and to the filter intent.
     */
    val selectedBookIds: ArrayList<Int> = ArrayList<Int>().apply {
        add(AppSettings.getCurrentBookId2())
    }

    /**
     * Acts only on RESULT_OK with data. A returned list equal to the current one (same ids in the
     * same order) skips the refresh; otherwise the contents are replaced in place.
     */
    private val bookFilterLauncher = registerActivityResult({ result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val selectedIds = result.data!!.getIntegerArrayListExtra("KEY_BOOK_ID")
            if (selectedIds != null) {
                if (selectedIds != selectedBookIds) {
                    selectedBookIds.clear()
                    selectedBookIds.addAll(selectedIds)
                    refreshStatistics()
                }
            }
        }
    })

    /**
     * Both pages are refreshed together. This relies on the lateinit fragments set in lazyInit, so
     * calling it earlier throws UninitializedPropertyAccessException.
     */
    private fun refreshStatistics() {
        analyzeDetailFragment.onSelectFilter(selectedBookIds)
        statSummaryFragment.publishRecordFilter()
    }

    /**
     * Swipes go through the same visibility logic as tab clicks, so the labels match whichever way
     * the page changed.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateFilterVisibility(position)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): StatFragmentBinding {
        return StatFragmentBinding.inflate(inflater, container, false)
    }
    /**
     * On the detail tab the date filter is always shown and the review year only when flagged; on
     * any other tab both are gone.
     */
    private fun updateFilterVisibility(index:Int) {
        if (index == TAB_DETAIL) {
            UiUtils.makeVisible(selfVB.tvStatFilterDate)
            UiUtils.setVisible(selfVB.tvReviewYear, isYearHighlighted)
        } else {
            CommonUtils.makeGone(selfVB.tvStatFilterDate)
            CommonUtils.makeGone(selfVB.tvReviewYear)
        }
    }

    override fun lazyInit() {
        // Keeps layout-change animations inside this root instead of also animating its ancestors.
        selfVB.root.layoutTransition.setAnimateParentHierarchy(false)
        selfVB.ivPreferencesStat.setOnClickListener {
            PopupHelper(requireActivity()).let {
                it.inflateContentView(R.layout.stat_preferences_page_popup)
                it.setAnchor(selfVB.ivPreferencesStat)
                it.contentView?.let { contentView ->
                    val detailCB = contentView.findViewById<AppCompatCheckBox>(R.id.checkBoxDetail)!!
                    val summaryCB = contentView.findViewById<AppCompatCheckBox>(R.id.checkBoxSummary)!!
                    // Preselects the box for the saved default page; any value other than 0 or 1
                    // leaves both unchecked.
                    when(AppSettings.getStatDefaultPage2()) {
                        0 -> detailCB.isChecked = true
                        1 -> summaryCB.isChecked = true
                    }
                    // Each checkbox's listener gets its own page number, the opposite checkbox and
                    // the popup.
                    detailCB.setOnCheckedChangeListener(CheckedListener(0, summaryCB, it))
                    summaryCB.setOnCheckedChangeListener(CheckedListener(1, detailCB, it))
                }
                it.show()
            }
        }
        val titles = arrayListOf<CharSequence>(getString(R.string.analyze_stat_detail),
            getString(R.string.analyze_stat_summary))

        // The detail page opens on the current year and month, with a null book list and the
        // from-home flag set.
        val currentYearMonth = CalendarUtils.getCurrentYearMonth()
        val bundle = Bundle()
        bundle.putInt("KEY_SHOW_YEAR", currentYearMonth.year)
        bundle.putInt("KEY_SHOW_MONTH", currentYearMonth.month)
        bundle.putIntegerArrayList("KEY_BOOK_ID", null)
        bundle.putBoolean("KEY_FROM_HOME", true)
        analyzeDetailFragment = AnalyzeDetailFragment().apply { arguments = bundle }
        statSummaryFragment = StatSummaryFragment()
        val fragments = arrayListOf<Fragment>(analyzeDetailFragment, statSummaryFragment)
        selfVB.tabLayoutStat.setupWithPager(selfVB.viewPagerStat, childFragmentManager, lifecycle, titles, fragments)
        selfVB.tabLayoutStat.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                updateFilterVisibility(position)
            }

            override fun onTabReselect(position: Int) {}

        })

        // A saved default of 1 opens the summary page; every other value opens detail.
        var initIndex = when(AppSettings.getStatDefaultPage2()) {
            1 -> 1
            else -> TAB_DETAIL
        }
        // The callback is registered after this jump, so it is not notified of it; the explicit
        // visibility call below sets the initial label state instead.
        selfVB.viewPagerStat.setCurrentItem(initIndex, false)
        selfVB.viewPagerStat.registerOnPageChangeCallback(pageChangeCallback)

        updateFilterVisibility(initIndex)

        selfVB.ivStatFilterBook.setOnClickListener {
            val intent = Intent()
            intent.action = "sample.me.yiyu.action.FilterBook"
            intent.addCategory("sample.me.yiyu.category.FilterBook")
            val extras = Bundle()
            @Suppress("UNCHECKED_CAST")
            extras.putParcelableArrayList("KEY_BOOK_ID", selectedBookIds as ArrayList<Parcelable>)
            intent.putExtras(extras)
            // The launcher list is created on first use before this launcher is recorded in it.
            if (resultLaunchers == null) {
                resultLaunchers = ArrayList()
            }
            bookFilterLauncher.launch(intent, null)
            resultLaunchers?.add(bookFilterLauncher)
        }

        selfVB.tvStatFilterDate.setOnClickListener {
            analyzeDetailFragment.showDateFilterDialog()
        }
        selfVB.tvReviewYear.setOnClickListener {
            analyzeDetailFragment.openReviewPage()
        }
        // When true, the selection becomes the default book, delivered asynchronously through the
        // observer. When false, it is cleared, so both pages receive an empty id list.
        LiveEventBus.get("SINGLE_BOOK", Boolean::class.java).
        observe(this, Observer { getRecordsByBook ->
            if (getRecordsByBook) getDefaultBookFor(Observer {
                selectedBookIds.clear()
                selectedBookIds.add(it)
                refreshStatistics()
            }) else {
                selectedBookIds.clear()
                refreshStatistics()
            }
        })
        // Switching book replaces the whole selection with that single book's id.
        LiveEventBus.get("SWITCH_BOOK", AccountBook::class.java).
        observe(this, Observer {
            selectedBookIds.clear()
            selectedBookIds.add(it.id)
            refreshStatistics()
        })
        // Refreshes with the current selection unchanged.
        LiveEventBus.get("START_DAY_OF_MONTH_CHANGED", Int::class.java).observe(this, Observer {
            refreshStatistics()
        })
    }

    override fun onDestroyView() {
        // Unregistered here because lazyInit registers it on each new view.
        selfVB.viewPagerStat.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroyView()
    }
}
