/*
 * Shows a category analysis screen: it reads an AnalyzeFilter and record selectors from the
 * intent, registers item providers on one multi-type adapter, and wires the tab, date, filter and
 * refresh controls. The tab, date, filter and refresh listeners all receive the same eight
 * arguments, including one shared IntRef holding the record type, so a tab change is visible to
 * them through that reference. Each change ends in refreshFilter, which pushes a
 * CategoryFilterParam to the AnalyzeViewModel and updates the date header. shiftDate steps a month
 * or year filter before calling refreshFilter. createBinding inflates the layout and throws if any
 * required view is absent.
 */
package dalvivan.me.bookkeeping.ui.analyze.categorystat

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.helper.record.filter.AnalyzeFilter
import dalvivan.me.base.helper.record.filter.applyRange
import dalvivan.me.base.helper.record.filter.isMonthFilter
import dalvivan.me.base.helper.record.filter.isYearFilter
import dalvivan.me.base.helper.record.filter.selectedYear
import dalvivan.me.base.helper.record.filter.selectedYearMonth
import dalvivan.me.base.view.TitleView
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import com.flyco.tablayout.CommonTabLayout
import dalvivan.me.lightbookkeeping.ActivityClickListener3
import dalvivan.me.lightbookkeeping.ActivityHandler
import dalvivan.me.lightbookkeeping.ActivityObserver
import dalvivan.me.lightbookkeeping.AnalyzeParams
import dalvivan.me.lightbookkeeping.AnalyzeViewModel
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.DateRangeHelper
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.lightbookkeeping.BaseActivity5 as BaseActivity
import dalvivan.me.lightbookkeeping.CalendarUtils
import dalvivan.me.lightbookkeeping.CategoryAnalyzeBinding
import dalvivan.me.lightbookkeeping.CategoryAnalyzeModules
import dalvivan.me.lightbookkeeping.CategoryAnalyzeTask
import dalvivan.me.lightbookkeeping.CategoryFilterParam
import dalvivan.me.lightbookkeeping.CategoryTrendItem
import dalvivan.me.lightbookkeeping.CategoryItemProvider
import dalvivan.me.lightbookkeeping.CategoryStatItem
import dalvivan.me.lightbookkeeping.DateClickListener2
import dalvivan.me.lightbookkeeping.DateItemProvider
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.FilterClickListener
import dalvivan.me.lightbookkeeping.FilterItem
import dalvivan.me.lightbookkeeping.FilterItemProvider
import kotlin.jvm.internal.Ref.IntRef
import dalvivan.me.lightbookkeeping.ItemProvider
import org.koin.core.context.GlobalContext
import dalvivan.me.lightbookkeeping.LayoutRes3
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.MultiTypeAdapter
import dalvivan.me.lightbookkeeping.PreviousDateListener
import dalvivan.me.lightbookkeeping.RecordInfoDiffCallback
import dalvivan.me.lightbookkeeping.RecordItemProvider
import dalvivan.me.lightbookkeeping.RecordTypeProvider
import dalvivan.me.lightbookkeeping.StringRes2
import dalvivan.me.lightbookkeeping.TabTitleItem as TabEntity
import com.flyco.tablayout.listener.CustomTabEntity
import dalvivan.me.lightbookkeeping.TitleClickListener
import dalvivan.me.lightbookkeeping.TotalItemProvider
import dalvivan.me.lightbookkeeping.R.id as ViewIds
import dalvivan.me.lightbookkeeping.YearMonth
import dalvivan.me.lightbookkeeping.YearRange
import dalvivan.me.lightbookkeeping.bindRecyclerView
import dalvivan.me.lightbookkeeping.clearDrawables
import dalvivan.me.lightbookkeeping.invisibleOrGone
import dalvivan.me.lightbookkeeping.setEndDrawable
import dalvivan.me.lightbookkeeping.toast
import dalvivan.me.lightbookkeeping.visibleOrGone

@Route(path = "/anz/CAAct")
class CategoryAnalyzeActivity : BaseActivity<CategoryAnalyzeBinding>() {

    /**
     * Hands the Koin modules held in tabItems to the base class.
     */
    override fun getTabItems(): List<Module> {
        return tabItems
    }

    override fun setupViews(savedInstanceState: Bundle?) {
        binding!!.recyclerViewRecordList.apply {
            // Item animations are switched off, so list updates are drawn without animating the
            // changed rows.
            itemAnimator = null
            layoutManager = WrapContentLinearLayoutManager(this@CategoryAnalyzeActivity)
        }
        val recyclerView = binding!!.recyclerViewRecordList
        // Attaches the shared adapter to the list; its delegates, seed rows and diff callback are
        // registered in readIntent.
        adapter.bindRecyclerView(recyclerView = recyclerView)
        binding!!.llTitleBaseLayout.setOnClickListener(ActivityClickListener3(this, 11))
    }

    override fun observeData() {
        // Both streams are observed with this activity as lifecycle owner; each handler is wrapped
        // in ObserverAdapter so it can be passed where an Observer is expected.
        viewModel.analyzeParam.observe(this, ObserverAdapter(ActivityObserver(this, 13)))
        viewModel.loadEvent.observe(this, ObserverAdapter(ActivityHandler(this, 12)))
    }

    override fun readIntent() {
        // From API 33 the typed getParcelableExtra overload is used; older releases fall back to
        // the untyped call with the same key.
        val filter: AnalyzeFilter? = if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra(
            "KEY_ANALYZE_FILTER",
            AnalyzeFilter::class.java
        ) else intent.getParcelableExtra("KEY_ANALYZE_FILTER")
        // Without a filter the screen only shows an error toast: no adapter delegates, tabs,
        // listeners or view model parameters are set up.
        if (filter == null) {
            toast(getString(StringRes2.error_data_load))
            return
        }
        // The type is boxed in an IntRef so that one mutable value is shared by reference with
        // every listener built below; TabSelectListener writes it when a tab is picked.
        val type = IntRef()
        type.element = intent.getIntExtra("KEY_RECORD_TYPE", defaultType)
        // An absent sub type, category or asset reads as -1; refreshFilter gives fixedSubType -1
        // special handling.
        val fixedSubType = intent.getIntExtra("KEY_RECORD_SUB_TYPE", -1)
        val category = intent.getLongExtra("KEY_CATEGORY", -1L)
        val kti = intent.getStringExtra("KTI")
        val assetId = intent.getLongExtra("KEY_ASSET_ID", -1L)
        // Child categories are included unless the caller passes false.
        val includeChildren = intent.getBooleanExtra("ALSO_CONTAINS_CHILD_CATEGORIES", true)
        val title = intent.getStringExtra("PAGE_TITLE") ?: ""
        val recordTypeProvider = RecordTypeProvider()
        // Each rvDelegate call binds an item class to the provider that renders rows of that
        // class.
        adapter.apply {
            rvDelegate(AnalyzeParams::class.java, recordTypeProvider)
            rvDelegate(CategoryTrendItem::class.java, ItemProvider())
            rvDelegate(DateItemProvider::class.java, TotalItemProvider())
            rvDelegate(FilterItem::class.java, FilterItemProvider(filter))

            rvDelegate(CategoryStatItem::class.java, CategoryItemProvider())

            rvDelegate(RecordWithProperty::class.java, RecordItemProvider(null))
            // The list starts with a zeroed AnalyzeParams and an empty CategoryTrendItem, so those
            // two rows exist before any data arrives.
            initData(listOf(AnalyzeParams(0.0, 0, 0, false, 0.0), CategoryTrendItem(null, 0.0, false)))
            // RecordInfoDiffCallback is used to work out which rows changed when the adapter gets
            // a new list.
            setDiffCallback(RecordInfoDiffCallback())
        }
        // The expense/income tabs appear only when the screen is scoped by kti or by an asset, and
        // the next-date button then gets 12dp end padding instead of 24dp; for example assetId 7
        // with a null kti shows the tabs, while assetId -1 with a blank kti hides them.
        if (!kti.isNullOrBlank() || assetId != -1L) {
            binding!!.tabLayoutTagExpenseIncome.visibleOrGone()
            binding!!.flDateNext
                .setPadding(0, 0, DimensionUtils.dpToPx(this, 12), DimensionUtils.dpToPx(this, 12))
            binding!!.tabLayoutTagExpenseIncome.setTabData(
                arrayListOf<CustomTabEntity>(
                    TabEntity(getString(StringRes2.type_expense)),
                    TabEntity(getString(StringRes2.type_income))
                )
            )
            // Tab 0 is selected by default; a passed type of 1 preselects the income tab, and any
            // other value leaves tab 0 selected.
            if (type.element == 1) binding!!.tabLayoutTagExpenseIncome.currentTab = 1
            binding!!.tabLayoutTagExpenseIncome.setOnTabSelectListener(
                TabSelectListener(
                    fixedSubType,
                    assetId,
                    category,
                    kti,
                    filter,
                    this@CategoryAnalyzeActivity,
                    type,
                    includeChildren
                )
            )
        } else {
            binding!!.tabLayoutTagExpenseIncome.invisibleOrGone()
            binding!!.flDateNext
                .setPadding(0, 0, DimensionUtils.dpToPx(this, 24), DimensionUtils.dpToPx(this, 12))
        }
        binding!!.baseTitleView.setTitle(title)
        // The header shows the filter's date text at once; refreshFilter sets it again on every
        // change.
        binding!!.tvCategoryAnalyzeDate.text = filter.dateText
        binding!!.tvCategoryAnalyzeDate.setOnClickListener(
            TitleClickListener(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                this,
                type,
                includeChildren
            )
        )
        binding!!.flDatePre.setOnClickListener(
            PreviousDateListener(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                this,
                type,
                includeChildren
            )
        )
        binding!!.flDateNext.setOnClickListener(
            DateClickListener2(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                this,
                type,
                includeChildren
            )
        )
        // The title bar's right icon is the filter icon, and its clicks go to FilterClickListener
        // with the shared arguments.
        binding!!.baseTitleView.setRightResId(DrawableIds.icon_filter)
        binding!!.baseTitleView.setOnRightIconClickListener(
            FilterClickListener(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                this@CategoryAnalyzeActivity,
                type,
                includeChildren
            )
        )
        // Sends the initial parameters to the view model and sets up the date arrows before any
        // user action.
        refreshFilter(
            fixedSubType,
            assetId,
            category,
            kti,
            filter,
            this,
            type,
            includeChildren
        )
        // Pull-to-refresh is handled by CategoryAnalyzeTask, which gets the same arguments as the
        // other listeners.
        binding!!.smartRefreshLayout.setOnRefreshListener(
            CategoryAnalyzeTask(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                this,
                type,
                includeChildren
            ))
    }

    /**
     * Koin modules for this screen, exposed through getTabItems.
     */
    private val tabItems: List<Module> = listOf(CategoryAnalyzeModules.module)

    /**
     * Resolved from the global Koin container on first use; the synchronized lazy runs the lookup
     * once even if several threads touch it first.
     */
    private val viewModel: AnalyzeViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        GlobalContext.get().get<AnalyzeViewModel>()
    }

    /**
     * One adapter instance serves every row type on the screen.
     */
    private val adapter = MultiTypeAdapter(null)

    companion object {
        // Record type used when the intent carries no KEY_RECORD_TYPE.
        @JvmField
        val defaultType = 0

        // Sends the current selection to the view model and shows the date arrows
        // only for month and year filters.
        @JvmStatic
        fun refreshFilter(
            fixedSubType: Int,
            assetId: Long,
            category: Long,
            kti: String?,
            filter: AnalyzeFilter,
            activity: CategoryAnalyzeActivity,
            type: IntRef,
            includeChildren: Boolean
        ) {
            // With an asset or kti scope and no fixed sub type, the sub type follows the selected
            // tab: assetId 5, fixedSubType -1 and type 1 give subType 1. In every other case
            // fixedSubType is sent unchanged, even when it is -1.
            val subType =
                if ((assetId != -1L || !kti.isNullOrBlank()) && fixedSubType == -1) {
                    type.element
                } else {
                    fixedSubType
                }
            // A fresh CategoryFilterParam is built from the current type, sub type and filter on
            // each call, so the view model always gets the latest selection.
            activity.viewModel.updateParam(
                CategoryFilterParam(
                    type.element,
                    subType,
                    category,
                    includeChildren,
                    kti,
                    assetId,
                    filter
                )
            )
            activity.binding!!.apply {
                tvCategoryAnalyzeDate.text = filter.dateText
                // Steppable ranges also clear the date text's end drawable; any other range gets a
                // down-arrow drawable in place of the hidden arrows.
                if (filter.isMonthFilter() || filter.isYearFilter()) {
                    flDatePre.visibleOrGone()
                    flDateNext.visibleOrGone()
                    tvCategoryAnalyzeDate.clearDrawables()
                } else {
                    flDatePre.invisibleOrGone()
                    flDateNext.invisibleOrGone()
                    tvCategoryAnalyzeDate.setEndDrawable(DrawableIds.arrow_down)
                }
            }
        }

        // Moves a month or year filter one step back or forward; a month outside the
        // allowed years keeps the current month, a year outside them is ignored.
        @JvmStatic
        fun shiftDate(
            filter: AnalyzeFilter,
            assetId: Long,
            kti: String?,
            fixedSubType: Int,
            type: IntRef,
            activity: CategoryAnalyzeActivity,
            category: Long,
            includeChildren: Boolean,
            isBackwards: Boolean
        ) {
            when {
                filter.isMonthFilter() -> {
                    // A month filter without a readable year and month is left alone and nothing
                    // is refreshed.
                    val date = filter.selectedYearMonth() ?: return
                    val month = date.month
                    val year = date.year
                    // Steps wrap across year ends: January backwards gives December of the
                    // previous year, December forwards gives January of the next.
                    var monthWrapper = if (isBackwards) {
                        if (month - 1 <= 0) YearMonth(year - 1, 12)
                        else YearMonth(year, month - 1)
                    } else {
                        if (month + 1 > 12) YearMonth(year + 1, 1)
                        else YearMonth(year, month + 1)
                    }
                    // The upper bound is the endYear of a YearRange built from 2008 and
                    // CalendarUtils.offsetYear(1); 2008 is the lower bound.
                    val lastYear = YearRange(2008, CalendarUtils.offsetYear(1), 1).endYear
                    // Out of bounds, the month falls back to the current one, so the same range is
                    // applied again and refreshFilter still runs; stepping back from January 2008
                    // gives December 2007, which fails the check and keeps January 2008.
                    if (monthWrapper.year > lastYear || 2008 > monthWrapper.year) {
                        monthWrapper = YearMonth(year, month)
                    }
                    filter.applyRange(range = DateRangeHelper.monthRange(monthWrapper.year, monthWrapper.month, null))
                }
                filter.isYearFilter() -> {
                    // A missing selected year ends the call without a refresh.
                    var calendarYear = filter.selectedYear()?.toInt() ?: return
                    calendarYear = if (isBackwards) calendarYear - 1 else calendarYear + 1
                    val lastYear = YearRange(2008, CalendarUtils.offsetYear(1), 1).endYear
                    // Unlike the month case, a year out of bounds returns before refreshFilter, so
                    // the view model gets nothing: stepping back from 2008 gives 2007 and stops
                    // here.
                    if (calendarYear > lastYear || 2008 > calendarYear) {
                        return
                    }
                    filter.applyRange(range = DateRangeHelper.yearRange(calendarYear))
                }
                else -> {
                    // Filters that are neither month nor year ranges are not stepped and not
                    // refreshed.
                    return
                }
            }
            // Reached only after a new range was applied, so the view model and the header pick up
            // the new dates.
            refreshFilter(
                fixedSubType,
                assetId,
                category,
                kti,
                filter,
                activity,
                type,
                includeChildren
            )
        }
    }

    /**
     * Builds the binding by hand: the views are looked up one after another inside nested checks,
     * so the first missing view ends the chain while id still holds that view's identifier.
     */
    override fun createBinding(): CategoryAnalyzeBinding {
        val view = layoutInflater.inflate(LayoutRes3.category_analyze_activity, null, false)
        var id = ViewIds.baseTitleView
        val baseTitleView = ViewFinder.findChildViewById(view, id) as TitleView?
        if (baseTitleView != null) {
            id = ViewIds.flDateNext
            val flDateNext = ViewFinder.findChildViewById(view, id) as FrameLayout?
            if (flDateNext != null) {
                id = ViewIds.flDatePre
                val flDatePre = ViewFinder.findChildViewById(view, id) as FrameLayout?
                if (flDatePre != null) {
                    id = ViewIds.ivDateNext
                    // ivDateNext must exist but is not kept in the binding.
                    if ((ViewFinder.findChildViewById(view, id) as ImageView?) != null) {
                        id = ViewIds.llTitleBaseLayout
                        val llTitleBaseLayout = ViewFinder.findChildViewById(view, id) as LinearLayout?
                        if (llTitleBaseLayout != null) {
                            id = ViewIds.recyclerViewRecordList
                            val recyclerViewRecordList = ViewFinder.findChildViewById(view, id) as RecyclerView?
                            if (recyclerViewRecordList != null) {
                                id = ViewIds.smartRefreshLayout
                                val smartRefreshLayout =
                                    ViewFinder.findChildViewById(view, id) as SmartRefreshLayout?
                                if (smartRefreshLayout != null) {
                                    id = ViewIds.tabLayoutTagExpenseIncome
                                    val tabLayoutTagExpenseIncome =
                                        ViewFinder.findChildViewById(view, id) as CommonTabLayout?
                                    if (tabLayoutTagExpenseIncome != null) {
                                        id = ViewIds.tvCategoryAnalyzeDate
                                        val tvCategoryAnalyzeDate =
                                            ViewFinder.findChildViewById(view, id) as TextView?
                                        if (tvCategoryAnalyzeDate != null) {
                                            // The root is cast to LinearLayout, so the layout's
                                            // root view has to be a LinearLayout or this cast
                                            // throws.
                                            return CategoryAnalyzeBinding(
                                                view as LinearLayout,
                                                baseTitleView,
                                                flDateNext,
                                                flDatePre,
                                                llTitleBaseLayout,
                                                recyclerViewRecordList,
                                                smartRefreshLayout,
                                                tabLayoutTagExpenseIncome,
                                                tvCategoryAnalyzeDate
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id names the view whose lookup failed, so the message reports that view's resource name.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
