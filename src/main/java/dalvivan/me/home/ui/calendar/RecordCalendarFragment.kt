/*
 * Shows a bookkeeping calendar with marked days, and lists the selected day's items in a second
 * list below it. inflateBinding builds the view binding. lazyInit reads the arguments, wires
 * listeners and observers, and scrolls to the start date. observeData and loadSchemeData start
 * loading year and month data. The selection lives in selectedYear, selectedMonth and selectedDay;
 * onCalendarSelect updates it and decides whether to reload the month, refresh only the day list,
 * or load another year's schemes. refreshSchemes rebuilds schemeMap from the selected month's
 * records, and mergeSchemes combines it with pendingSchemes and lunarSchemes for the calendar
 * view.
 */
package dalvivan.me.home.ui.calendar

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.haibin.calendarview.BaseMonthView
import com.haibin.calendarview.BaseWeekView
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.home.view.ComplexMonthView
import dalvivan.me.home.view.ComplexWeekView
import dalvivan.me.home.view.FixedCalendarView
import dalvivan.me.lightbookkeeping.AccountDataObserver
import dalvivan.me.lightbookkeeping.AddRecordClickListener
import dalvivan.me.lightbookkeeping.AssetSummaryMapper
import dalvivan.me.lightbookkeeping.BackTodayClickListener
import dalvivan.me.lightbookkeeping.BaseCalendarFragment
import dalvivan.me.lightbookkeeping.BaseStringIds
import dalvivan.me.lightbookkeeping.CalendarBinding
import dalvivan.me.lightbookkeeping.CalendarDateClickListener
import dalvivan.me.lightbookkeeping.CalendarDateUtils
import dalvivan.me.lightbookkeeping.CalendarDay
import dalvivan.me.lightbookkeeping.CalendarModule
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.CalendarRefreshListener
import dalvivan.me.lightbookkeeping.CalendarViewModel
import dalvivan.me.lightbookkeeping.CommonUtils
import dalvivan.me.lightbookkeeping.CreditAssetAdapter
import dalvivan.me.lightbookkeeping.DateTexts
import dalvivan.me.lightbookkeeping.DayRecordsObserver
import dalvivan.me.lightbookkeeping.DependencyScopes
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.EventBusObserver
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LunarUtils
import dalvivan.me.lightbookkeeping.MonthDataObserver
import dalvivan.me.lightbookkeeping.MonthQuery
import dalvivan.me.lightbookkeeping.PopupMenuWindow
import dalvivan.me.lightbookkeeping.RecordDataObserver
import dalvivan.me.lightbookkeeping.RecordItem
import dalvivan.me.lightbookkeeping.RecordLoader
import dalvivan.me.lightbookkeeping.RepaymentItemClickListener
import dalvivan.me.lightbookkeeping.RepaymentListFlow
import dalvivan.me.lightbookkeeping.RepaymentListObserver
import dalvivan.me.lightbookkeeping.SelectDayTask
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.StyleMenuClickListener
import dalvivan.me.lightbookkeeping.TitleBackClickListener
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewModelTasks
import dalvivan.me.lightbookkeeping.ViewUtils
import dalvivan.me.lightbookkeeping.YearSchemesErrorHandler
import dalvivan.me.lightbookkeeping.YearSchemesObserver
import dalvivan.me.lightbookkeeping.YearSchemesTask

/**
 * 记账日历视图
 */
class RecordCalendarFragment : BaseCalendarFragment<CalendarBinding>(), CalendarView.OnCalendarSelectListener {
    var popupWindow: PopupMenuWindow? = null
    /**
     * The selected date parts start at the provider's current date. lazyInit may override them
     * from the default date argument, and onCalendarSelect and onResume update them later.
     */
    var selectedYear = CalendarProvider.currentYear()
    var selectedMonth = CalendarProvider.currentMonth()
    var selectedDay = CalendarProvider.currentDay()
    override val items: List<Module> = listOf(CalendarModule.module)

    /**
     * Resolved once, on first access, from this fragment's dependency scope; the synchronized lazy
     * makes concurrent first accesses share one instance.
     */
    val viewModel: CalendarViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DependencyScopes.scopeOf(this).get(CalendarViewModel::class, null, null)
    }

    /**
     * Created with an empty list; refreshSchemes replaces its data with the selected day's items,
     * and lazyInit attaches it to recyclerViewCreditAsset.
     */
    val adapter = CreditAssetAdapter(LayoutIds.credit_asset_repayment_list_item, ArrayList()).apply {
        setOnItemClickListener(RepaymentItemClickListener(this, 4))
    }
    /**
     * Record-derived schemes for the selected month, keyed by CalendarDay.toString().
     * refreshSchemes uses the old entries to remove stale marks from the calendar view, then
     * clears and rebuilds the map.
     */
    val schemeMap = LinkedHashMap<String, CalendarDay>()
    /**
     * The date last handled by onResume. It starts at construction time, so a resume on the same
     * day leaves the calendar untouched.
     */
    var currentDate: LocalDate = LocalDate.now()
    /**
     * pendingSchemes and lunarSchemes use the same keys as schemeMap. When mergeSchemes picks
     * which CalendarDay object to keep, pendingSchemes comes first and lunarSchemes last.
     */
    val pendingSchemes = LinkedHashMap<String, CalendarDay>()
    val lunarSchemes = LinkedHashMap<String, CalendarDay>()
    /**
     * The festival name that showSelectedDate appends. onCalendarSelect sets it, and it stays
     * empty unless the name has at most three characters and calendarStyle is 1.
     */
    var festivalText = ""

    /**
     * Looks up every required child view in order, and id always holds the ID being looked up. The
     * first lookup that returns null leaves the run block early, so id names the missing view in
     * the exception below. On success the binding is returned from inside run. Three views are
     * checked for presence only and are not passed to CalendarBinding.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): CalendarBinding {
        val rootView = inflater.inflate(LayoutIds.calendar_record_fragment, container, false)
        var id = ViewIds.calendarView
        // 依次查找必需的视图，缺失时在下方抛出异常
        run {
            val calendarView = CommonUtils.findChildViewById<FixedCalendarView>(rootView, id) ?: return@run
            id = ViewIds.clTodayHeader
            CommonUtils.findChildViewById<ConstraintLayout>(rootView, id) ?: return@run
            id = ViewIds.fabAddRecord
            val fabAddRecord = CommonUtils.findChildViewById<FloatingActionButton>(rootView, id) ?: return@run
            id = ViewIds.fabBackToday
            val fabBackToday = CommonUtils.findChildViewById<FloatingActionButton>(rootView, id) ?: return@run
            id = ViewIds.ivCalendarPageTitleBack
            val ivCalendarPageTitleBack = CommonUtils.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = ViewIds.ivCalendarStyleMenu
            val ivCalendarStyleMenu = CommonUtils.findChildViewById<ImageView>(rootView, id) ?: return@run
            id = ViewIds.llCalendarCreditRepaymentInfo
            val llCalendarCreditRepaymentInfo =
                CommonUtils.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = ViewIds.llCalendarPageTitle
            CommonUtils.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = ViewIds.llDailyBillLayout
            val llDailyBillLayout = CommonUtils.findChildViewById<LinearLayout>(rootView, id) ?: return@run
            id = ViewIds.recyclerViewCalendar
            val recyclerViewCalendar = CommonUtils.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = ViewIds.recyclerViewCreditAsset
            val recyclerViewCreditAsset = CommonUtils.findChildViewById<RecyclerView>(rootView, id) ?: return@run
            id = ViewIds.smartRefreshLayoutCalendar
            val smartRefreshLayoutCalendar =
                CommonUtils.findChildViewById<SmartRefreshLayout>(rootView, id) ?: return@run
            id = ViewIds.tvCalendarCreditRepayment
            CommonUtils.findChildViewById<DecorationLeftTextView>(rootView, id) ?: return@run
            id = ViewIds.tvCalendarDate
            val tvCalendarDate = CommonUtils.findChildViewById<TextView>(rootView, id) ?: return@run
            id = ViewIds.tvDailyMoney
            val tvDailyMoney = CommonUtils.findChildViewById<TextView>(rootView, id) ?: return@run
            id = ViewIds.tvSummaryInfo
            val tvSummaryInfo = CommonUtils.findChildViewById<TextView>(rootView, id) ?: return@run
            id = ViewIds.tvTodayDate
            val tvTodayDate = CommonUtils.findChildViewById<DecorationLeftTextView>(rootView, id) ?: return@run
            // rootView must be a ConstraintLayout; otherwise this cast throws a ClassCastException
            // instead of the exception below.
            return CalendarBinding(
                rootView as ConstraintLayout, calendarView,
                fabAddRecord, fabBackToday,
                ivCalendarPageTitleBack,
                ivCalendarStyleMenu,
                llCalendarCreditRepaymentInfo,
                llDailyBillLayout, recyclerViewCalendar,
                recyclerViewCreditAsset,
                smartRefreshLayoutCalendar,
                tvCalendarDate, tvDailyMoney,
                tvSummaryInfo, tvTodayDate
            )
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = rootView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Acts only when the device date differs from currentDate. Within the same month, the today
     * marker is moved in place on the pages already created; in another month, the calendar
     * scrolls to today. In both cases the selected year and month follow the current month and the
     * month data reloads. currentDate is updated last, so the next resume compares against today.
     */
    override fun onResume() {
        super.onResume()
        val date = LocalDate.now()
        if (currentDate != date) {
            if (date.year == currentDate.year && date.monthValue == currentDate.monthValue) {
                // 同一月内跨天：直接更新日历中“今天”的标记
                val calendarView = binding.calendarView
                val delegate = calendarView.mDelegate
                // The internals are touched only when the delegate and both pagers exist;
                // updateCurrentDate below runs either way.
                if (delegate != null && calendarView.mMonthPager != null && calendarView.mWeekPager != null) {
                    Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
                    val now = Date()
                    // Writes today's year, month and day into delegate.mCurrentDate, then fills
                    // its lunar fields. Both pagers below match against it.
                    delegate.mCurrentDate.year = CalendarDateUtils.getDate("yyyy", now)
                    delegate.mCurrentDate.month = CalendarDateUtils.getDate("MM", now)
                    delegate.mCurrentDate.day = CalendarDateUtils.getDate("dd", now)
                    LunarUtils.setupLunar(delegate.mCurrentDate)

                    // 月视图
                    val monthPager = calendarView.mMonthPager
                    for (i in 0 until monthPager.childCount) {
                        val baseMonthView = monthPager.getChildAt(i) as BaseMonthView
                        val days = baseMonthView.mItems
                        if (days != null) {
                            // The contains check ensures indexOf below finds the day, so index is
                            // never -1. Every item's flag is cleared first, so only one day stays
                            // marked.
                            if (days.contains(baseMonthView.mDelegate.mCurrentDate)) {
                                for (calendar in baseMonthView.mItems) {
                                    calendar.isCurrentDay = false
                                }
                                val index =
                                    baseMonthView.mItems.indexOf(baseMonthView.mDelegate.mCurrentDate)
                                baseMonthView.mItems[index].isCurrentDay = true
                            }
                            // Every page with items is redrawn, even one that does not hold today.
                            baseMonthView.invalidate()
                        }
                    }

                    // 周视图
                    val weekPager = calendarView.mWeekPager
                    for (i in 0 until weekPager.childCount) {
                        val baseWeekView = weekPager.getChildAt(i) as BaseWeekView
                        val days = baseWeekView.mItems
                        if (days != null) {
                            // The week pages follow the same rule as the month pages above.
                            if (days.contains(baseWeekView.mDelegate.mCurrentDate)) {
                                for (calendar in baseWeekView.mItems) {
                                    calendar.isCurrentDay = false
                                }
                                val index =
                                    baseWeekView.mItems.indexOf(baseWeekView.mDelegate.mCurrentDate)
                                baseWeekView.mItems[index].isCurrentDay = true
                            }
                            baseWeekView.invalidate()
                        }
                    }
                }
                binding.calendarView.updateCurrentDate()
            } else {
                binding.calendarView.scrollToCalendar(
                    date.year,
                    date.monthValue,
                    date.dayOfMonth
                )
            }
            // Only the year and month are taken here; selectedDay keeps its earlier value.
            DateTexts.currentYearMonth().let {
                selectedYear = it.year
                selectedMonth = it.month
            }
            loadSchemeData(false)
            currentDate = date
        }
    }

    /**
     * Switches the calendar to the complex month and week views with a 56 dp item height; lazyInit
     * calls it when calendarStyle is 1 and the user is VIP.
     */
    fun setupCalendarViews() {
        binding.calendarView.update()
        binding.calendarView.setCalendarItemHeight(DimensionUtils.dpToPx(requireActivity(), 56))
        binding.calendarView.setMonthView(ComplexMonthView::class.java)
        binding.calendarView.setWeekView(ComplexWeekView::class.java)
    }

    /**
     * Without arguments, it shows the load error and returns before any listener, adapter or
     * observer is set up. Otherwise it configures the back arrow and add button from the flags,
     * sets listeners and layout managers, and picks the calendar style. It then scrolls to the
     * start date and registers observers with this fragment as the lifecycle owner.
     */
    override fun lazyInit() {
        val args = arguments
        if (args == null) {
            val message = getString(BaseStringIds.error_page_load)
            showError(message)
            return
        }
        val fromHome = args.getBoolean(KEY_FROM_HOME)
        ViewUtils.setVisible(binding.ivCalendarPageTitleBack, !fromHome)
        binding.ivCalendarPageTitleBack.setOnClickListener(TitleBackClickListener(this, 15))
        val showAdd = args.getBoolean(KEY_SHOW_ADD)
        // The add button is shown unless the page comes from home without showAdd; nothing here
        // hides it in that case.
        if (!fromHome || showAdd) {
            ViewUtils.show(binding.fabAddRecord)
        }
        binding.fabAddRecord.setOnClickListener(AddRecordClickListener(this, 13))
        binding.smartRefreshLayoutCalendar.setOnRefreshListener(CalendarRefreshListener(this, 6))
        binding.recyclerViewCalendar.itemAnimator = null
        binding.recyclerViewCalendar.layoutManager = CalendarListLayoutManager(requireActivity())
        binding.recyclerViewCreditAsset.layoutManager = CreditAssetListLayoutManager(requireActivity())
        binding.tvCalendarDate.setOnClickListener(CalendarDateClickListener(this, 13))
        binding.ivCalendarStyleMenu.setOnClickListener(StyleMenuClickListener(this, 18))
        // Style 1 needs a VIP user; for anyone else the stored style falls back to 0 and the
        // default views stay.
        if (settings().calendarStyle == 1) {
            if (UserSession.isVip()) {
                setupCalendarViews()
            } else {
                settings().calendarStyle = 0
            }
        }
        binding.fabBackToday.setOnClickListener(BackTodayClickListener(this, 14))
        val maxYear = CalendarProvider.yearFromNow(1)
        binding.calendarView.setYearRange(2008, maxYear)
        // -1 is the no-date value written by newInstance. Any other value is epoch milliseconds,
        // converted into the starting year, month and day.
        val defaultDate = args.getLong(CALENDAR_DEFAULT_DATE)
        if (defaultDate != -1L) {
            val date = CommonUtils.toLocalDate(Date(defaultDate))
            selectedYear = date.year
            selectedMonth = date.monthValue
            selectedDay = date.dayOfMonth
        }
        binding.calendarView.scrollToCalendar(selectedYear, selectedMonth, selectedDay)
        binding.calendarView.setOnCalendarSelectListener(this)
        viewModel.dayRecords.observe(this, DayRecordsObserver(this, 6))
        loadSchemeData(false)
        binding.recyclerViewCreditAsset.adapter = adapter
        val vm = viewModel
        // Repayments for the current book ID are wrapped with the view model in RepaymentListFlow
        // and turned into LiveData tied to this fragment's lifecycle.
        val repayments = vm.repository.repaymentDao().observeRepayments(UserSession.bookId())
        RepaymentListFlow(repayments, vm).asLiveData()
            .observe(this, RepaymentListObserver(this, 25))
        // Events on the "SB" key of LiveEventBus reach EventBusObserver, tied to this fragment's
        // lifecycle.
        LiveEventBus.get<Any>("SB").observe(this, EventBusObserver(this, 2))
    }

    /**
     * 年份选择面板可见时将其收起，并回到所选日期所在的月份
     */
    fun closeYearSelectLayout() {
        val calendarView = binding.calendarView
        val delegate = calendarView.mDelegate
        // Nothing to do when the year panel is already gone.
        if (calendarView.mYearViewPager.visibility == View.GONE) {
            return
        }
        // Months counted from mMinYear. For example, year 2025, mMinYear 2020, month 4 and
        // mMinYearMonth 1 give 5*12 + 4 - 1 = 63.
        val offset = (delegate.mSelectedCalendar.year - delegate.mMinYear) * 12
        calendarView.closeSelectLayout(delegate.mSelectedCalendar.month + offset - delegate.mMinYearMonth)
    }

    /**
     * Registers the account and record observers, then starts loading schemes for selectedYear.
     */
    override fun observeData() {
        viewModel.accountData.observe(this, AccountDataObserver(this, 2))
        viewModel.recordData.observe(this, RecordDataObserver(this, 1))
        loadYearSchemes(selectedYear)
    }

    /**
     * Builds a LiveData through ViewModelTasks from a YearSchemesTask for the given year, with
     * YearSchemesErrorHandler, and observes it with YearSchemesObserver. Each call registers
     * another observer.
     */
    fun loadYearSchemes(year: Int) {
        val vm = viewModel
        ViewModelTasks.liveDataOf(vm, YearSchemesTask(year, null), YearSchemesErrorHandler(null))
            .observe(this, YearSchemesObserver(this, 25))
    }

    /**
     * 加载所选月份的数据
     */
    fun loadSchemeData(refresh: Boolean) {
        // The query covers the selected month; its start and end times are the first and second
        // values of the range from CommonUtils.monthRange. The refresh flag passes to the view
        // model unchanged, and MonthDataObserver handles the result. Each call registers another
        // observer.
        val vm = viewModel
        val query = MonthQuery(selectedYear, selectedMonth)
        val range = CommonUtils.monthRange(query.year, query.month, 1)
        query.startTime = range.first
        query.endTime = range.second
        vm.load(refresh, query, RecordLoader(null))
            .observe(this, MonthDataObserver(this, 27))
    }

    /**
     * 合并各类型标记的数据以设置角标
     */
    fun mergeSchemes() {
        // Iterates the union of the keys of all three maps. Set plus Set keeps each key once, so a
        // day present in several maps is handled once.
        val map: MutableMap<String, CalendarDay> = LinkedHashMap()
        val keys = pendingSchemes.keys + schemeMap.keys
        for (key in keys + lunarSchemes.keys) {
            val currentPendingScheme = pendingSchemes[key]
            val currentRecordScheme = schemeMap[key]
            val currentLunarScheme = lunarSchemes[key]
            // The kept object comes from pendingSchemes first, then schemeMap, then lunarSchemes,
            // and its schemes are replaced by all three lists in that order. Example: a key found
            // only in pendingSchemes and lunarSchemes keeps the pending object, which now holds
            // the pending schemes followed by the lunar ones.
            val calendarDay = currentPendingScheme ?: (currentRecordScheme ?: currentLunarScheme)
            if (calendarDay != null) {
                val schemes = ArrayList<com.haibin.calendarview.Calendar.Scheme>()
                currentPendingScheme?.schemes?.let { s ->
                    schemes.addAll(s)
                }
                currentRecordScheme?.schemes?.let { s ->
                    schemes.addAll(s)
                }
                currentLunarScheme?.schemes?.let { s ->
                    schemes.addAll(s)
                }
                // This also changes the CalendarDay stored in its source map, since that same
                // object goes into map.
                calendarDay.removeAllSchemes()
                calendarDay.addSchemes(schemes)
                map[key] = calendarDay
            }
        }
        binding.calendarView.setSchemeDate(map)
    }

    /**
     * By default it uses the view model's items and does a full rebuild. With updateSchemes false,
     * only the selected day's list below is refreshed, as onCalendarSelect does for a day change
     * within the month.
     */
    fun refreshSchemes(list: List<RecordItem> = viewModel.items, updateSchemes: Boolean = true) {
        val map = schemeMap
        val monthItems = list.filter { recordItem ->
            // filter包括当月的数据，不只是当天的数据，因为要标记角标
            recordItem.date.year == selectedYear && recordItem.date.monthValue == selectedMonth
        }
        if (updateSchemes) {
            // 先移除日历中旧的还款标记
            for ((_, calendarDay) in map) {
                val calendarView = binding.calendarView
                val delegate = calendarView.mDelegate
                val schemeDates = delegate.mSchemeDatesMap
                // Each day from the previous rebuild is removed from the view's scheme map, and
                // the year, month and week pagers refresh. Nothing is removed while that map is
                // null or empty.
                if (schemeDates != null && schemeDates.size != 0) {
                    delegate.mSchemeDatesMap.remove(calendarDay.toString())
                    // The selected day object carries its own schemes, so it is cleared separately
                    // when it equals the removed day.
                    if (delegate.mSelectedCalendar == calendarDay) {
                        delegate.mSelectedCalendar.clearScheme()
                    }
                    calendarView.mYearViewPager.update()
                    calendarView.mMonthPager.updateScheme()
                    calendarView.mWeekPager.updateScheme()
                }
            }
            map.clear()
            // Each record becomes a CalendarDay with a type-1 scheme, stored under its toString
            // key; a later record with the same key replaces an earlier one.
            monthItems.map { recordItem ->
                val date = recordItem.date
                CalendarDay().apply {
                    year = date.year
                    month = date.monthValue
                    day = date.dayOfMonth
                    addScheme(1, "\u8fd8")
                }
            }.forEach { calendarDay ->
                map[calendarDay.toString()] = calendarDay
            }
            mergeSchemes()
        }
        // The day items are taken from the month items, so they match selectedYear, selectedMonth
        // and selectedDay.
        val dayItems = monthItems.filter { recordItem ->
            recordItem.date.dayOfMonth == selectedDay
        }
        // VIP users see the day's items, and the info section is visible only when there is at
        // least one item; for other users the section is hidden.
        if (UserSession.isVip()) {
            adapter.setNewData(dayItems.toMutableList())
            ViewUtils.setVisible(binding.llCalendarCreditRepaymentInfo, dayItems.isNotEmpty())
            return
        }
        ViewUtils.hide(binding.llCalendarCreditRepaymentInfo)
    }

    /**
     * Null selections are ignored. The back-to-today button shows only when the passed day is not
     * the current day.
     */
    override fun onCalendarSelect(vn: CalendarDay?) {
        if (vn == null) {
            return
        }
        ViewUtils.setVisible(binding.fabBackToday, !vn.isCurrentDay)
        // The Gregorian festival takes precedence over the traditional one. Example: a
        // four-character name leaves festivalText empty; a three-character name is kept, but only
        // when calendarStyle is 1.
        val festival = if (!vn.gregorianFestival.isNullOrBlank()) {
            vn.gregorianFestival!!
        } else if (!vn.traditionFestival.isNullOrBlank()) {
            vn.traditionFestival!!
        } else {
            ""
        }
        festivalText = festival
        if (festival.length > 3) {
            festivalText = ""
        }
        if (settings().calendarStyle != 1) {
            festivalText = ""
        }
        // This runs before selectedYear changes below, so moving into another year loads that
        // year's schemes.
        if (vn.year != selectedYear) {
            loadYearSchemes(vn.year)
        }
        // Same month and same day: nothing more happens. Same month and a new day: the day task
        // runs, and the date text and day list refresh without rebuilding schemes.
        if (vn.year == selectedYear && vn.month == selectedMonth) {
            if (vn.day != selectedDay) {
                selectedDay = vn.day
                val vm = viewModel
                ViewModelTasks.launch(vm, SelectDayTask(vm, selectedDay, null))
                showSelectedDate(vn)
                refreshSchemes(updateSchemes = false)
                return
            }
        } else {
            // 不同月
            selectedYear = vn.year
            selectedMonth = vn.month
            selectedDay = vn.day
            loadSchemeData(false)
            refreshSchemes()
        }
    }

    /**
     * Writes the month, day, weekday and festival to tvTodayDate, and the bolded selected year and
     * month to tvCalendarDate.
     */
    fun showSelectedDate(vn: CalendarDay) {
        val cm = DateTexts.padZero(vn.month)
        val cd = DateTexts.padZero(vn.day)
        // week runs from 0 for Sunday to 6 for Saturday; any other value falls back to the Monday
        // string.
        val week = when (vn.week) {
            0 -> YiYuApp.instance.getString(StringIds.week_sunday)
            1 -> YiYuApp.instance.getString(StringIds.week_monday)
            2 -> YiYuApp.instance.getString(StringIds.week_tuesday)
            3 -> YiYuApp.instance.getString(StringIds.week_wednesday)
            4 -> YiYuApp.instance.getString(StringIds.week_thursday)
            5 -> YiYuApp.instance.getString(StringIds.week_friday)
            6 -> YiYuApp.instance.getString(StringIds.week_saturday)
            else -> YiYuApp.instance.getString(StringIds.week_monday)
        }
        // With an empty festivalText, the text ends in a space.
        binding.tvTodayDate.text = "$cm-$cd $week $festivalText"

        val tv = binding.tvCalendarDate
        val builder = SpannableStringBuilder()
        val boldSpan = StyleSpan(Typeface.BOLD)
        // start is 0 because the builder is new, so the whole title is bold; it uses selectedYear
        // and selectedMonth rather than the passed day.
        val start = builder.length
        builder.append(AssetSummaryMapper.format(selectedYear, selectedMonth))
        builder.setSpan(boldSpan, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        tv.text = builder
    }

    /**
     * Returns milliseconds for the calendar's selected date in the default time zone. Only year,
     * month and day are set, so the time of day is the time of the call. Calendar months start at
     * 0, so month 3 becomes MONTH 2.
     */
    fun getSelectedTimeMillis(): Long {
        val date = binding.calendarView.selectedCalendar
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, date.year)
        calendar.set(Calendar.MONTH, date.month - 1)
        calendar.set(Calendar.DAY_OF_MONTH, date.day)
        return calendar.timeInMillis
    }

    companion object {
        private const val CALENDAR_DEFAULT_DATE = "CALENDAR_DEFAULT_DATE"
        private const val KEY_FROM_HOME = "KEY_FROM_HOME"
        private const val KEY_SHOW_ADD = "KEY_SHOW_ADD"

        /**
         * The date defaults to -1, which lazyInit reads as no start date. fromHome hides the back
         * arrow, and without showAdd lazyInit leaves the add button unshown.
         */
        fun newInstance(fromHome: Boolean, showAdd: Boolean = false, date: Long = -1L): RecordCalendarFragment {
            return RecordCalendarFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_FROM_HOME, fromHome)
                    putBoolean(KEY_SHOW_ADD, showAdd)
                    putLong(CALENDAR_DEFAULT_DATE, date)
                }
            }
        }
    }

}
