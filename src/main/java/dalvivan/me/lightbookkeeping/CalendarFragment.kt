package dalvivan.me.lightbookkeeping

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import com.haibin.calendarview.CalendarView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.Calendar
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.isDebtInScope
import dalvivan.me.base.database.entities.isDebtOutScope
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.base.database.forlist.isIncome
import org.koin.android.ext.android.inject
import org.koin.core.module.Module
import dalvivan.me.lightbookkeeping.RecordListAdapter as DayRecordAdapter

/**
 * Calendar page that shows the records of the selected month and day
 */
class CalendarFragment : LazyInitFragment<ViewBinding>(), CalendarView.OnCalendarSelectListener,
    CalendarView.OnYearChangeListener, CalendarView.OnYearViewChangeListener {
    companion object {
        const val DEFAULT_VALUE = 0
        /**
         * The flag is read back in lazyInit, which decides whether the back and add buttons are
         * shown.
         */
        @JvmStatic
        fun newInstance(fromHome: Boolean) = CalendarFragment().apply {
            arguments = Bundle().apply {
                putBoolean("KEY_FROM_HOME", fromHome)
            }
        }
    }

    // Get the typed binding
    private inline val vb: CalendarFragmentBinding get() = _binding!! as CalendarFragmentBinding
    // The currently visible year and month
    private var currentYear = CalendarUtils.year()
    private var currentMonth = CalendarUtils.month()
    // The currently selected year and month
    private var selectedYear = currentYear
    private var selectedMonth = currentMonth
    // Items reported to the base fragment
    private val itemList = listOf<Module>(SyncStateType.DEFAULT)
    // A view model instance
    private val viewModel: CalendarViewModel by inject()
    // The currently selected day
    private var selectedDay = CalendarUtils.day()
    // Marked days of the month, keyed by the day's string form
    private val dayItems = mutableMapOf<String, CalendarDay>()
    // Header view and its children
    private var tvDate: TextView? = null
    private var tvDailyMoney: TextView? = null
    private lateinit var headerView: View
    private var calendarAdapter: DayRecordAdapter? = null
    private var tvBackToday: TextView? = null

    /**
     * Calendar.MONTH is zero-based while the calendar view's month is 1-based, so month 3 is
     * stored as 2. The hour and minute keep the current time of day, because only the date fields
     * are overwritten.
     */
    val selectedDateMillis: Long
        get() {
            val selectDate = vb.calendarView.selectedCalendar
            val calendar = Calendar.getInstance()
            calendar.set(Calendar.YEAR, selectDate.year)
            calendar.set(Calendar.MONTH, selectDate.month - 1)
            calendar.set(Calendar.DAY_OF_MONTH, selectDate.day)
            return calendar.timeInMillis
        }

    /**
     * Configure view head data
     */
    private fun updateHeader(cd: CalendarDay) {
        Log.i("TAG_RECORD_DATE_CHANGED", "Calendar：${cd.year}, ${cd.month}")
        // Configure and set year and month title
        currentYear = selectedYear
        currentMonth = selectedMonth
        // Configure and set date header title
        val week = when (cd.week) {
            0 -> YiYuApp.INSTANCE.getString(R.string.week_sunday)
            1 -> YiYuApp.INSTANCE.getString(R.string.week_monday)
            2 -> YiYuApp.INSTANCE.getString(R.string.week_tuesday)
            3 -> YiYuApp.INSTANCE.getString(R.string.week_wednesday)
            4 -> YiYuApp.INSTANCE.getString(R.string.week_thursday)
            5 -> YiYuApp.INSTANCE.getString(R.string.week_friday)
            6 -> YiYuApp.INSTANCE.getString(R.string.week_saturday)
            else -> YiYuApp.INSTANCE.getString(R.string.week_monday)
        }
        tvDate?.text = getString(
            R.string.calendar_header_month_day_week,
            CalendarUtils.twoDigits(cd.month),
            CalendarUtils.twoDigits(cd.day),
            week
        )
        vb.tvCurrentDate.text = getString(
            R.string.date_year_month,
            currentYear,
            CalendarUtils.twoDigits(currentMonth)
        )
    }

    override fun onYearViewChange(isClose: Boolean) {
        // The year label is shown only while the year view is open. The date label is made
        // invisible rather than gone, so it keeps its layout space.
        vb.tvCalendarYear.setVisible(!isClose)
        if (isClose) {
            vb.tvCurrentDate.makeVisible()
        } else {
            vb.tvCurrentDate.makeInvisible()
        }
        vb.tvCalendarYear.text = vb.calendarView.selectedCalendar.year.toString()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return CalendarFragmentBinding.inflate(inflater, container, false)
    }

    override fun onViewReady() {
        // Show or hide the loading indicator
        viewModel.loading.observe(this, Observer {
            showLoading(it, R.string.loading_tip_default)
        })
        // Month data from the database
        viewModel.monthlyData.observe(this, Observer {
            // Configure and set the date header title
            val cd = vb.calendarView.selectedCalendar
            updateHeader(cd)
            // Remove all previous time records
            dayItems.clear()
            for (dayMap in it) {
                val rpList = dayMap.value
                // If the collection is not empty
                if (rpList.isNotEmpty()) {
                    // Gets the year, month and day of the first record in the collection data
                    val firstRecord = rpList.first().record
                    // Check whether any record is an expense
                    val hasExpense = rpList.any { rp -> rp.isExpense() }
                    // Check whether any record is an income
                    val hasIncome = rpList.any { rp -> rp.isIncome() }
                    // Check whether any record is a debt record of either kind
                    val hasDebtInScope = rpList.any { rp -> rp.record.isDebtInScope() }
                    val hasDebtOutScope = rpList.any { rp -> rp.record.isDebtOutScope() }
                    val calendarDay = CalendarDay().apply {
                        year = firstRecord.year
                        month = firstRecord.month
                        day = firstRecord.day
                    }
                    // If the day has both income and expenditure
                    if (hasExpense && hasIncome) {
                        calendarDay.addScheme(
                            requireContext().incomeColor(),
                            "income"
                        )
                        calendarDay.addScheme(
                            requireContext().expenseColor(),
                            "expense"
                        )
                    } else if (hasExpense) {
                        calendarDay.addScheme(
                            requireContext().expenseColor(),
                            "expense"
                        )
                    } else if (hasIncome) {
                        calendarDay.addScheme(
                            requireContext().incomeColor(),
                            "income"
                        )
                    }
                    // The handling logic of adding debt tags is similar to income and expenditure tags
                    if (hasDebtInScope && hasDebtOutScope) {
                        calendarDay.addScheme(
                            themeColor(R.attr.colorThemePrimary),
                            "debt"
                        )
                    } else if (hasDebtInScope) {
                        calendarDay.addScheme(
                            requireContext().incomeColor(),
                            "debt"
                        )
                    } else if (hasDebtOutScope) {
                        calendarDay.addScheme(
                            requireContext().expenseColor(),
                            "debt"
                        )
                    }
                    // Days whose list is empty get no entry, so they stay unmarked.
                    dayItems[calendarDay.toString()] = calendarDay
                }
            }
            // Mark the days on the calendar
            vb.calendarView.setSchemeDate(dayItems)
        })
        viewModel.dailyData.observe(this, Observer { pp ->
            val currentAdapter = calendarAdapter
            // The adapter is built only on the first emission and attaches the header and empty
            // view once. Later emissions go through the diff callback. It reads the lateinit
            // headerView, which throws if lazyInit has not yet inflated it.
            if (currentAdapter == null) {
                calendarAdapter =
                    DayRecordAdapter(pp).apply {
                        val emptyView = requireContext().inflateView()
                        attachAnimationAdapter(
                            emptyView = emptyView,
                            headerView = headerView,
                            recyclerView = vb.recyclerViewCalendar
                        )
                        setDiffCallback(RecordWithPropertyDiffCallback())
                    }
            } else {
                // Refresh the existing adapter with the new data
                currentAdapter.setDiffNewData(pp?.toMutableList())
            }
            // A null or empty day list clears the money text instead of showing zero totals.
            if (pp.isNullOrEmpty()) {
                tvDailyMoney?.text = ""
            } else {
                var income = 0.0
                var expense = 0.0
                var incomeInWriteOff = 0.0
                var expenseInWriteOff = 0.0
                for (property in pp) {
                    when {
                        property.isExpense() -> {
                            expense += property.record.money
                            // The negative amount is still added to the category total first. The
                            // separate tally lets both totals be corrected after the loop.
                            if (property.record.money < 0.0) {
                                expenseInWriteOff += property.record.money
                            }
                        }
                        property.isIncome() -> {
                            income += property.record.money
                            if (property.record.money < 0.0) {
                                incomeInWriteOff += property.record.money
                            }
                        }
                    }
                }
                // Subtract the negative amounts from both totals
                income = income - expenseInWriteOff - incomeInWriteOff
                expense = expense - expenseInWriteOff - incomeInWriteOff
                var header = ""
                // A total of zero is left out. If both are zero the header text becomes empty,
                // just as for an empty day.
                if (income != 0.0) {
                    header += YiYuApp.INSTANCE.getString(
                        R.string.calendar_header_income,
                        income.keepDecimal(withSign = false)
                    )
                }
                if (expense != 0.0) {
                    // A newline is added only when an income line already exists, so an
                    // expense-only header has no leading blank line.
                    if (!header.isBlank()) {
                        header += "\n"
                    }
                    header += YiYuApp.INSTANCE.getString(
                        R.string.calendar_header_expense,
                        expense.keepDecimal(withSign = false)
                    )
                }
                tvDailyMoney?.text = header
            }
        })
    }

    private fun loadMonthRecords(selected: CalendarDay) {
        // Query the records of the selected month
        viewModel.queryLiveData.value = RecordQuery(selected.year, selected.month)
            .apply {
                applyTimeRange(TimeRange.ofMonth(year, month, 1))
            }
    }

    override fun lazyInit() {
        // Whether the page is opened from the home page
        arguments?.apply {
            // This cast requires the flag set by newInstance. A bundle without the key casts null
            // to Boolean and throws. With no arguments at all, neither button is configured.
            val fromHome = get("KEY_FROM_HOME") as Boolean
            // Configure whether the close button is visible
            if (fromHome) {
                vb.ivTitleBack.makeGone()
                vb.fabAddRecord.makeGone()
            } else {
                vb.ivTitleBack.makeVisible()
                vb.fabAddRecord.makeVisible()
                vb.ivTitleBack.setOnClickListener {
                    onBackPressed()
                }
                vb.fabAddRecord.setOnClickListener {
                    startNewRecordActivity(this@CalendarFragment, selectedDateMillis)
                }
                vb.fabAddRecord.setOnLongClickListener(newRecordLongClickListener())
            }
        }
        headerView = vb.recyclerViewCalendar.inflate(R.layout.calendar_header_view).also {
            tvDate = it.findViewById<TextView>(R.id.tvDate)!!
            tvDailyMoney = it.findViewById<TextView>(R.id.tvDailyMoney)!!
            tvBackToday = it.findViewById<TextView>(R.id.tvBackToday)!!
            tvBackToday?.setOnClickListener {
                // Return to the current month
                backToCurrentMonth()
            }
            it.setOnClickListener {
                // Toggle the year view
                vb.calendarView.run {
                    if (isYearViewVisible()) {
                        // Close the year view
                        backToCurrentMonth()
                        // Closing the year view from the header also scrolls back to the month of
                        // today.
                        vb.tvCurrentDate.makeVisible()
                    } else {
                        // Show the year view
                        showYearSelectLayout(selectedYear)
                        vb.tvCurrentDate.makeInvisible()
                        vb.tvCalendarYear.makeInvisible()
                    }
                }
            }
        }
        vb.tvCurrentDate.setOnClickListener {
            vb.tvCalendarYear.makeInvisible()
            vb.tvCurrentDate.makeInvisible()
            vb.calendarView.showYearSelectLayout(selectedYear)
        }

        // Calendar range: from the start of 2010 to the end of next year
        val nextYear = CalendarUtils.year() + 1
        vb.calendarView.run {
            setRange(
                2010,
                1,
                1,
                nextYear,
                12,
                DateHelper.getInstance().logDaysInMonth(nextYear, 12)
            )
            setOnYearChangeListener(this@CalendarFragment)
            setOnYearViewChangeListener(this@CalendarFragment)
            setOnCalendarSelectListener(this@CalendarFragment)
            // Move to the selected date
            scrollToCalendar(selectedYear, selectedMonth, selectedDay)
        }
        Log.i("LOG_TAG_HOME", "日历：准备加载加载新的记录数据")

        viewModel.selectedDayData.observe(viewLifecycleOwner,
            Observer {
                // The conversion to a paged list runs in the view model's coroutine scope. This
                // observer uses the view lifecycle, unlike the fragment-scoped ones.
                viewModel.launch {
                    viewModel.calendarListData.value = it.toPagedList()
                }
            })

        // When the calendar is created, you need to query all the records of the default date once
        val calendarDay = vb.calendarView.selectedCalendar
        // This is the first month query. Until it returns, the current year and month equal the
        // selection from construction.
        loadMonthRecords(calendarDay)
        // Switch the book event, when switch, reload the data
        LiveEventBus.get("SWITCH_BOOK", AccountBook::class.java)
            .observe(this, Observer {
                // After switching the accounting book, retrieve the database data again
                vb.calendarView.run {
                    val selectedCalendar = selectedCalendar
                    // A book switch reloads the selected month. The selected day is kept.
                    loadMonthRecords(selectedCalendar)
                }
            })
    }

    override val modules: List<Module>
        get() = itemList

    override fun onYearChange(year: Int) {
        vb.tvCalendarYear.text = year.toString()
    }

    override fun onCalendarSelect(calendarDay: CalendarDay?, isClick: Boolean) {
        calendarDay?.run {
            // The back-to-today label is hidden when the selected day is today.
            tvBackToday?.setVisible(!isCurrentDay)
            // Check whether the month has been changed
            val haveNotChangedMonth = year == currentYear && month == currentMonth
            // Within the same month only a different day triggers a day query. Reselecting the
            // same day does nothing.
            if (haveNotChangedMonth) {
                if (day != selectedDay) {
                    selectedDay = day
                    viewModel.loadDayRecords(selectedDay)
                    updateHeader(this)
                }
                return
            }
            // A month change stores the new selection and reloads the month. The header is
            // refreshed later by the monthly data observer.
            selectedYear = year
            selectedMonth = month
            loadMonthRecords(this)
        }
    }

    /**
     * Whether the year view is shown
     */
    fun isYearViewVisible(): Boolean
        {
            return vb.calendarView.mYearViewPager.visibility == View.VISIBLE
        }

    /**
     * Close the year view and scroll back to the month of the current date
     */
    fun backToCurrentMonth() {
        vb.calendarView.run {
            // Nothing happens when that view is GONE. INVISIBLE still passes this check.
            if (mYearViewPager.visibility != View.GONE) {
                val yearOffset = (mDelegate.mCurrentDate.year - mDelegate.mMinYear) * 12
                closeSelectLayout(mDelegate.mCurrentDate.month + yearOffset - mDelegate.mMinYearMonth)
                mDelegate.isShowYearSelectedLayout = false
            }
        }
    }

    override fun onCalendarOutOfRange(calendarDay: CalendarDay?) {
        // Do nothing in here
    }
}
