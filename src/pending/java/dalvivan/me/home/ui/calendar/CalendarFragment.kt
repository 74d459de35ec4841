/*
 * Shows a month calendar of bookkeeping records. The calendar view reports each selected day
 * through the select listener, which updates the fragment's year, month and day fields and asks
 * the injected view model for that month's or that day's records. Observed LiveData then fills the
 * daily record list, the daily total and the monthly expense summary. Repayment records from the
 * view model's flow become calendar marks that are merged with base marks and pushed to the
 * calendar. lazyInit wires every listener, applies the default date from the arguments and starts
 * the first load; inflateBinding builds the binding by hand.
 */
package dalvivan.me.home.ui.calendar

import android.app.DatePickerDialog
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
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
import androidx.viewbinding.ViewBinding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import java.time.LocalDate
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.core.user.UserSession
import dalvivan.me.base.extend.gone
import dalvivan.me.base.extend.setupRecyclerView
import dalvivan.me.base.extend.showIf
import dalvivan.me.base.extend.visible
import dalvivan.me.base.helper.DateHelper
import dalvivan.me.base.helper.record.list.RecordListAdapter
import dalvivan.me.base.ui.BaseBindingFragment
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.lm.WrapContentLinearLayoutManager
import dalvivan.me.home.R
import dalvivan.me.home.view.ComplexMonthView
import dalvivan.me.home.view.ComplexWeekView
import dalvivan.me.home.view.FixedCalendarView
import dalvivan.me.lightbookkeeping.CalendarBinding
import dalvivan.me.lightbookkeeping.CalendarDay
import dalvivan.me.lightbookkeeping.DailyMoneyFormatter
import dalvivan.me.lightbookkeeping.DateRangeQuery
import dalvivan.me.lightbookkeeping.PageOption
import dalvivan.me.lightbookkeeping.PageOptions
import dalvivan.me.lightbookkeeping.RecordDay
import dalvivan.me.lightbookkeeping.RecordDiffCallback
import dalvivan.me.lightbookkeeping.RepaymentAdapter
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.convertToLocalDate
import dalvivan.me.lightbookkeeping.createEmptyView
import dalvivan.me.lightbookkeeping.currentYearMonth
import dalvivan.me.lightbookkeeping.dp2px
import dalvivan.me.lightbookkeeping.finishRefreshing
import dalvivan.me.lightbookkeeping.twoDigits
import org.koin.android.ext.android.inject

/**
 * Registered as the calendar's select listener, so day and month changes all arrive through
 * DDOOo0DOOD0D00DOOO below.
 */
class CalendarFragment : BaseBindingFragment<CalendarBinding>(), CalendarView.OnCalendarSelectListener {
    /**
     * Created on the first dailyRecords emission and reused afterwards, so later lists go through
     * setNewData instead of building a new adapter.
     */
    private var dailyAdapter: RecordListAdapter? = null
    /**
     * year, month and day are the date the fragment queries for; month is 1-based (January is 1),
     * unlike java.util.Calendar and DatePickerDialog.
     */
    private var year = DateHelper.instance.currentYear()
    private var month = DateHelper.instance.currentMonth()
    private var day = DateHelper.instance.currentDay()
    private val itemList: List<PageOption> = listOf(PageOptions.CALENDAR)

    private val viewModel: CalendarViewModel by inject()

    private val repaymentAdapter = RepaymentAdapter(mutableListOf())
    /**
     * Repayment marks for the shown month, keyed by CalendarDay.toString(), the same key removed
     * from the delegate's D0O0OOoo0OOOoDD and used in the map given to setSchemeDate.
     */
    private val repaymentSchemes = LinkedHashMap<String, CalendarDay>()
    /**
     * Day on which onStart last checked the date; a different value means the day rolled over
     * while the fragment was stopped.
     */
    private var lastDate: LocalDate = LocalDate.now()
    /**
     * Marks merged with repaymentSchemes in refreshSchemeDates; on a shared key the base
     * CalendarDay object is the one kept.
     */
    private val baseSchemes = LinkedHashMap<String, CalendarDay>()

    /**
     * Day label is MM-dd plus a weekday name for week 0 (Sunday) through 6 (Saturday), any other
     * value showing Monday; month 3, day 7, week 5 gives 03-07 and the Friday string. The month
     * label reads the fields year and month, so callers set those first.
     */
    private fun updateCurrentDayUI(calendar: CalendarDay) {
        selfVB.tvTodayDate.text = StringBuilder().apply {
            append(twoDigits(calendar.month))
            append('-')
            append(twoDigits(calendar.day))
            append(' ')
            append(
                when (calendar.week) {
                    0 -> YiYuApp.INSTANCE.getString(R.string.week_sunday)
                    1 -> YiYuApp.INSTANCE.getString(R.string.week_monday)
                    2 -> YiYuApp.INSTANCE.getString(R.string.week_tuesday)
                    3 -> YiYuApp.INSTANCE.getString(R.string.week_wednesday)
                    4 -> YiYuApp.INSTANCE.getString(R.string.week_thursday)
                    5 -> YiYuApp.INSTANCE.getString(R.string.week_friday)
                    6 -> YiYuApp.INSTANCE.getString(R.string.week_saturday)
                    else -> YiYuApp.INSTANCE.getString(R.string.week_monday)
                }
            )
        }.toString()
        // start is 0 because the builder is empty, so the whole year-month text is bold.
        selfVB.tvCalendarDate.text = SpannableStringBuilder().apply {
            val start = length
            append("$year-${twoDigits(month)}")
            setSpan(StyleSpan(Typeface.BOLD), start, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * Without arguments the page only shows a load error, and no listener, calendar setup or data
     * load happens.
     */
    override fun lazyInit() {
        val arg = arguments
        if (arg == null) {
            showMessage(getString(R.string.error_page_load))
            return
        }

        // From home the back arrow is hidden and the add button keeps its layout visibility; from
        // anywhere else the arrow gets a back handler and the add button is forced visible.
        val fromHome = arg.getBoolean("KEY_FROM_HOME")
        selfVB.ivCalendarPageTitleBack.showIf(!fromHome)
        if (!fromHome) {
            selfVB.ivCalendarPageTitleBack.setOnClickListener { hostActivity().onBackPressed() }
            selfVB.fabAddRecord.visible()
        }

        // A tap posts the calendar's selected day as millis on ADD_RECORD; a long press posts the
        // current time instead and consumes the event.
        selfVB.fabAddRecord.setOnClickListener {
            LiveEventBus.get<Long>("ADD_RECORD").post(getSelectedDateMillis())
        }
        selfVB.fabAddRecord.setOnLongClickListener {
            LiveEventBus.get<Long>("ADD_RECORD").post(System.currentTimeMillis())
            true
        }

        // Pull-to-refresh is the only caller that passes onlyThisMonth as true.
        selfVB.smartRefreshLayoutCalendar.setOnRefreshListener { loadMonthData(true) }
        // No item animator, so diffed updates of the daily list apply without animation.
        selfVB.recyclerViewCalendar.itemAnimator = null
        selfVB.recyclerViewCalendar.layoutManager =
            object : WrapContentLinearLayoutManager(hostActivity()) {
                override fun O0D0Do0DOD00O() = false
            }
        selfVB.recyclerViewCreditAsset.layoutManager =
            object : WrapContentLinearLayoutManager(hostActivity()) {
                override fun O0D0Do0DOD00O() = false
            }

        selfVB.tvCalendarDate.setOnClickListener {
            // The picker takes a 0-based month, hence month - 1 going in and pickedMonth + 1
            // coming out; the picked day is ignored.
            DatePickerDialog(hostActivity(), { _, pickedYear, pickedMonth, _ ->
                onYearMonthSelected(pickedYear, pickedMonth + 1)
            }, year, month - 1, day).show()
        }
        selfVB.ivCalendarStyleMenu.setOnClickListener {
            // The complex style can be switched on only by VIP users, and the choice is saved to
            // settings.
            if (UserSession.isVip()) {
                appSettings().calendarStyle = 1
                applyComplexStyle()
            }
        }

        // A saved complex style (1) is reapplied for VIP users and reset to 0 for everyone else.
        if (appSettings().calendarStyle == 1) {
            if (UserSession.isVip()) {
                applyComplexStyle()
            } else {
                appSettings().calendarStyle = 0
            }
        }

        selfVB.fabBackToday.setOnClickListener { scrollToCurrentMonth() }

        selfVB.calendarView.O00OODoO0oOOOoDo(
            2008, DateHelper.instance.futureYear(1),
        )

        // -1 means no default date; any other value is epoch millis whose local date replaces the
        // fields initialized from today.
        val selectedDate = arg.getLong("CALENDAR_DEFAULT_DATE")
        if (selectedDate != -1L) {
            val localDate = Date(selectedDate).convertToLocalDate()
            year = localDate.year
            month = localDate.monthValue
            day = localDate.dayOfMonth
        }

        selfVB.calendarView.ooOD0Oo0O(
            year, month, day,
        )
        selfVB.calendarView.setOnCalendarSelectListener(this)
        // Shows the label, a literal dollar sign and the month's total expense, or the no-summary
        // text when the total string is empty.
        viewModel.monthData.observe(this) { thisMonthData ->
            selfVB.tvSummaryInfo.text = if (thisMonthData.totalExpense.isNotEmpty()) {
                getString(R.string.c_summary_info) + "\$" + thisMonthData.totalExpense
            } else {
                getString(R.string.c_no_summary_info)
            }
        }
        // First month load; the repayment observer below then remarks the calendar on each flow
        // emission, treating null as an empty list.
        loadMonthData(false)
        selfVB.recyclerViewCreditAsset.adapter = repaymentAdapter
        viewModel.repaymentRecordsFlow().asLiveData().observe(this) {
            updateSchemes(it.orEmpty())
        }

        // Any event on the SB bus reloads the month, whatever its payload.
        LiveEventBus.get<Any>("SB").observe(this) {
            loadMonthData(false)
        }
    }

    // Moves the calendar to the picked month, falling back to the 1st when the selected day does not exist there
    private fun onYearMonthSelected(selectedYear: Int, selectedMonth: Int) {
        // The picked year and month match the current selection, so the calendar is not moved.
        if (selectedYear == selfVB.calendarView.selectedCalendar.year &&
            selectedMonth == selfVB.calendarView.selectedCalendar.month
        ) {
            return
        }
        val daysOfMonth = DateHelper.instance.daysOfMonth(selectedYear, selectedMonth)
        // Example: with day 31 and April picked (30 days), day becomes 1; with day 15 the day is
        // kept.
        if (daysOfMonth < day) {
            day = 1
        }
        selfVB.calendarView.ooOD0Oo0O(selectedYear, selectedMonth, day)
    }

    /**
     * Rebuilds the repayment marks for the fields year and month, then shows the repayment rows
     * for the field day. By default it reads the view model's cached repaymentRecords.
     * skipRepayment leaves the marks untouched when only the day changed.
     */
    @Suppress("NAME_SHADOWING")
    private fun updateSchemes(origin: List<RecordDay> = viewModel.repaymentRecords, skipRepayment: Boolean = false) {
        val currentMonthRecord = origin.filter {
            it.date.year == year && it.date.monthValue == month
        }

        if (!skipRepayment) {
            // drop the previous repayment marks from the calendar view
            repaymentSchemes.forEach {
                // Each old mark is removed from the delegate's D0O0OOoo0OOOoDD by its string key
                // and cleared from ooo0OOOo0oO0ooo0 when it equals that day, then O0D0DDoOOD is
                // called on three calendar fields; nothing happens while that map is null or
                // empty.
                val calendarView = selfVB.calendarView
                val delegate = calendarView.oDo00oDO0O0OoD
                val schemeDates = delegate.D0O0OOoo0OOOoDD
                if (schemeDates != null && schemeDates.size != 0) {
                    delegate.D0O0OOoo0OOOoDD.remove(it.value.toString())
                    if (delegate.ooo0OOOo0oO0ooo0 == it.value) {
                        delegate.ooo0OOOo0oO0ooo0.clearScheme()
                    }
                    calendarView.oDoDoD0O.O0D0DDoOOD()
                    calendarView.DDooD0OODDOD0.O0D0DDoOOD()
                    calendarView.O0DODo0oDOoOODOo.O0D0DDoOOD()
                }
            }
            // Emptied before refilling, so marks from the previous month do not carry over.
            repaymentSchemes.clear()
            // Each record becomes a CalendarDay with one scheme (1, repayment); two records on the
            // same day share a key, so only the later one is kept.
            currentMonthRecord.map {
                CalendarDay().apply {
                    this.year = it.date.year
                    this.month = it.date.monthValue
                    this.day = it.date.dayOfMonth
                    this.addScheme(1, "repayment")
                }
            }.forEach {
                repaymentSchemes[it.toString()] = it
            }
            refreshSchemeDates()
        }

        // Repayment rows for the selected day are shown only to VIP users, and the section is
        // hidden when that day has none.
        val selectedDate = currentMonthRecord.filter {
            it.date.dayOfMonth == day
        }
        if (UserSession.isVip()) {
            repaymentAdapter.updateList(selectedDate)
            selfVB.llCalendarCreditRepaymentInfo.showIf(selectedDate.isNotEmpty())
        } else {
            selfVB.llCalendarCreditRepaymentInfo.gone()
        }
    }

    /**
     * Unions both key sets. For each key the base CalendarDay (or the repayment one if no base
     * exists) is modified in place so its schemes become the base schemes followed by the
     * repayment schemes. A day with one of each therefore ends with two schemes on the base
     * object. The merged map then replaces the calendar's scheme dates.
     */
    private fun refreshSchemeDates() {
        val keys = baseSchemes.keys + repaymentSchemes.keys
        val allMap: MutableMap<String, CalendarDay> = mutableMapOf()

        keys.forEach {
            val first = baseSchemes[it]
            val second = repaymentSchemes[it]
            val date = first ?: second

            if (date != null) {
                val allSchemes = mutableListOf<CalendarDay.Scheme>()
                first?.schemes?.let { allSchemes.addAll(it) }
                second?.schemes?.let { allSchemes.addAll(it) }
                date.removeAllSchemes()
                date.addSchemes(allSchemes)

                allMap[it] = date
            }
        }
        selfVB.calendarView.setSchemeDate(allMap)
    }

    /**
     * Another month updates all three fields and reloads both month data and repayment marks. A
     * new day in the same month loads only that day's records and repayment rows. Reselecting the
     * same day loads nothing. The back-to-today button and header update in every case.
     */
    override fun DDOOo0DOOD0D00DOOO(calendar: CalendarDay?) {
        if (calendar == null) return

        selfVB.fabBackToday.showIf(!calendar.isCurrentDay)
        if (calendar.year != year || calendar.month != month) {
            year = calendar.year
            month = calendar.month
            day = calendar.day
            loadMonthData(false)
            updateSchemes()
        } else {
            if (calendar.day != day) {
                day = calendar.day
                viewModel.loadDailyRecords(day)
                updateSchemes(skipRepayment = true)
            }
        }
        updateCurrentDayUI(calendar)
    }

    override fun initData() {
    }

    /**
     * Item height is 56 dp converted to pixels for the current display; the month and week view
     * classes are swapped after the first call and the height change.
     */
    private fun applyComplexStyle() {
        selfVB.calendarView.ooODDOO0DDODOD()

        val itemHeight = dp2px(hostActivity(), 56)
        selfVB.calendarView.setCalendarItemHeight(itemHeight)
        selfVB.calendarView.setMonthView(ComplexMonthView::class.java)
        selfVB.calendarView.setWeekView(ComplexWeekView::class.java)
    }

    /**
     * Does nothing while the oDoDoD0O field of the calendar is gone. Otherwise the months from the
     * delegate's DoOOO0DO0 year and DOoO00ODD month to today are counted. With the delegate at
     * year Y month 11 and today in Y+1 month 3, 1 * 12 + 3 - 11 = 4 is passed on.
     */
    private fun scrollToCurrentMonth() {
        val calendarView = selfVB.calendarView
        if (calendarView.oDoDoD0O.visibility == View.GONE) return

        val delegate = calendarView.oDo00oDO0O0OoD
        val monthOffset = DateHelper.instance.currentYear() - delegate.DoOOO0DO0
        val pivotDelta = monthOffset * 12 + DateHelper.instance.currentMonth() - delegate.DOoO00ODD
        calendarView.DDOOo0DOOD0D00DOOO(pivotDelta)
    }

    override fun pageOptions(): List<PageOption> = itemList

    override fun observeViewModel() {
        // Forwards the view model's loading state to the page's loading indicator.
        viewModel.loading.observe(this) { loading ->
            showLoading(loading)
        }

        // The first emission builds the adapter with its empty view and diff callback and attaches
        // it to recyclerViewCalendar; later emissions replace its data. The daily total is blank
        // for a null or empty list.
        viewModel.dailyRecords.observe(this) { dailyData ->
            if (dailyAdapter == null) {
                val adapter = RecordListAdapter(dailyData, true, 2)
                val emptyView = createEmptyView(hostActivity())
                adapter.setupRecyclerView(emptyView, null, null, selfVB.recyclerViewCalendar)
                adapter.setDiffCallback(RecordDiffCallback())
                dailyAdapter = adapter
            } else {
                dailyAdapter?.setNewData(dailyData, null)
            }
            selfVB.tvDailyMoney.text =
                if (dailyData.isNullOrEmpty()) "" else DailyMoneyFormatter.format(dailyData, null)
        }
    }

    /**
     * When the day changed since lastDate, the fields jump to the current year and month and the
     * month reloads; day keeps its old value and the calendar selection is not moved here.
     */
    override fun onStart() {
        super.onStart()
        val today = LocalDate.now()
        if (lastDate != today) {
            lastDate = today
            val current = currentYearMonth()
            year = current.year
            month = current.month
            loadMonthData(false)
        }
    }

    /**
     * Each call starts a new load and observes its result. When the result arrives the refresh
     * indicator stops, and a non-null error message is shown.
     */
    private fun loadMonthData(onlyThisMonth: Boolean) {
        viewModel.loadMonthRecords(onlyThisMonth, queryDateRange()).observe(this) { error ->
            selfVB.smartRefreshLayoutCalendar.finishRefreshing()
            if (error != null) showMessage(error)
        }
    }

    /**
     * Query built only from the fields year and month, so callers update those before loading.
     */
    private fun queryDateRange() = DateRangeQuery(year, month)

    /**
     * Reads the calendar's selected day rather than the fields. The hour, minute and second stay
     * at the moment of the call because only year, month and date are set, and Calendar's month is
     * 0-based, hence month - 1.
     */
    private fun getSelectedDateMillis(): Long {
        val year = selfVB.calendarView.selectedCalendar.year
        val month = selfVB.calendarView.selectedCalendar.month
        val day = selfVB.calendarView.selectedCalendar.day
        val calendar: Calendar = Calendar.getInstance()
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.set(Calendar.DATE, day)
        return calendar.timeInMillis
    }

    /**
     * Looks up each required view in order and stores its id before the lookup, so the first
     * missing view leaves run with id naming it for the exception below. clTodayHeader,
     * llCalendarPageTitle and tvCalendarCreditRepayment are required to exist but are not passed
     * to the binding.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.calendar_fragment, container, false)
        var id = R.id.calendarView
        run {
            val calendarView = ViewFinder.findChildView(id, view) as FixedCalendarView? ?: return@run
            id = R.id.clTodayHeader
            ViewFinder.findChildView(id, view) as ConstraintLayout? ?: return@run
            id = R.id.fabAddRecord
            val fabAddRecord = ViewFinder.findChildView(id, view) as FloatingActionButton? ?: return@run
            id = R.id.fabBackToday
            val fabBackToday = ViewFinder.findChildView(id, view) as FloatingActionButton? ?: return@run
            id = R.id.ivCalendarPageTitleBack
            val ivCalendarPageTitleBack = ViewFinder.findChildView(id, view) as ImageView? ?: return@run
            id = R.id.ivCalendarStyleMenu
            val ivCalendarStyleMenu = ViewFinder.findChildView(id, view) as ImageView? ?: return@run
            id = R.id.llCalendarCreditRepaymentInfo
            val llCalendarCreditRepaymentInfo = ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.llCalendarPageTitle
            ViewFinder.findChildView(id, view) as LinearLayout? ?: return@run
            id = R.id.recyclerViewCalendar
            val recyclerViewCalendar = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.recyclerViewCreditAsset
            val recyclerViewCreditAsset = ViewFinder.findChildView(id, view) as RecyclerView? ?: return@run
            id = R.id.smartRefreshLayoutCalendar
            val smartRefreshLayoutCalendar = ViewFinder.findChildView(id, view) as SmartRefreshLayout? ?: return@run
            id = R.id.tvCalendarCreditRepayment
            ViewFinder.findChildView(id, view) as DecorationLeftTextView? ?: return@run
            id = R.id.tvCalendarDate
            val tvCalendarDate = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.tvDailyMoney
            val tvDailyMoney = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.tvSummaryInfo
            val tvSummaryInfo = ViewFinder.findChildView(id, view) as TextView? ?: return@run
            id = R.id.tvTodayDate
            val tvTodayDate = ViewFinder.findChildView(id, view) as DecorationLeftTextView? ?: return@run
            // The inflated root is cast to ConstraintLayout, so the layout's root must be one.
            return CalendarBinding(
                view as ConstraintLayout,
                calendarView, fabAddRecord, fabBackToday, ivCalendarPageTitleBack, ivCalendarStyleMenu,
                llCalendarCreditRepaymentInfo, recyclerViewCalendar, recyclerViewCreditAsset, smartRefreshLayoutCalendar,
                tvCalendarDate, tvDailyMoney, tvSummaryInfo, tvTodayDate,
            )
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    companion object {
        const val ZERO = 0
    }
}
