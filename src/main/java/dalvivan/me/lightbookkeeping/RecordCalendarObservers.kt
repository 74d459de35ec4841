package dalvivan.me.lightbookkeeping

import androidx.lifecycle.Observer
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.forlist.isExpense
import dalvivan.me.home.ui.calendar.RecordCalendarFragment

// The record calendar's observers. Each takes the fragment and its call site's tag.

/** The shown month's records: kept as the view model's record data, and the selected day's picked out. */
class MonthDataObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<List<RecordWithProperty>> {
    override fun onChanged(value: List<RecordWithProperty>) {
        val month = value.filter { it.record.year == fragment.selectedYear && it.record.month == fragment.selectedMonth }
        // A list of an earlier month (its live data still observed) is not the shown month.
        if (month.size != value.size) return
        fragment.viewModel.recordData.value = month
        fragment.viewModel.dayRecords.value = month.filter { it.record.day == fragment.selectedDay }
    }
}

/** Marks each day of the month that has records: a dot for income, one for expense. */
class RecordDataObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<List<RecordWithProperty>> {
    override fun onChanged(value: List<RecordWithProperty>) {
        val context = fragment.requireContext()
        fragment.pendingSchemes.clear()
        for ((_, records) in value.groupBy { it.record.day }) {
            val first = records.first().record
            val day = CalendarDay().apply {
                year = first.year
                month = first.month
                this.day = first.day
            }
            if (records.any { it.isIncome() }) day.addScheme(context.incomeColor(), "income")
            if (records.any { it.isExpense() }) day.addScheme(context.expenseColor(), "expense")
            if (day.hasScheme()) fragment.pendingSchemes[day.toString()] = day
        }
        fragment.mergeSchemes()
    }
}

/** The month's income and expense in the summary line. */
class AccountDataObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<kotlin.Pair<Double, Double>> {
    override fun onChanged(value: kotlin.Pair<Double, Double>) {
        fragment.binding.tvSummaryInfo.text = fragment.getString(
            R.string.calendar_month_summary,
            value.first.keepDecimal(withSign = false),
            value.second.keepDecimal(withSign = false)
        )
    }
}

/** The selected day's records: the list, the day's totals and the date line. */
class DayRecordsObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<List<RecordWithProperty>> {
    override fun onChanged(value: List<RecordWithProperty>) {
        val binding = fragment.binding
        val list = binding.recyclerViewCalendar
        val adapter = list.adapter as? RecordListAdapter
        if (adapter == null) {
            RecordListAdapter(value.toMutableList()).attachAnimationAdapter(
                emptyView = fragment.requireContext().inflateView(),
                recyclerView = list
            )
        } else {
            adapter.setList(value)
        }
        val (income, expense) = CalendarViewModel.totals(value)
        val lines = ArrayList<String>()
        if (income != 0.0) lines.add(fragment.getString(R.string.calendar_header_income, income.keepDecimal(withSign = false)))
        if (expense != 0.0) lines.add(fragment.getString(R.string.calendar_header_expense, expense.keepDecimal(withSign = false)))
        binding.tvDailyMoney.text = lines.joinToString("\n")
        fragment.showSelectedDate(binding.calendarView.selectedCalendar)
    }
}

/** The festival marks of the shown year. */
class YearSchemesObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<Map<String, CalendarDay>> {
    override fun onChanged(value: Map<String, CalendarDay>) {
        fragment.lunarSchemes.clear()
        fragment.lunarSchemes.putAll(value)
        fragment.mergeSchemes()
    }
}

/** The credit cards' repayments: marks and the selected day's list. */
class RepaymentListObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<List<RecordItem>> {
    override fun onChanged(value: List<RecordItem>) {
        fragment.refreshSchemes(value)
    }
}

/** A book switch ("SB") loads the shown month of the new book. */
class EventBusObserver(private val fragment: RecordCalendarFragment, private val site: Int) : Observer<Any> {
    override fun onChanged(value: Any) {
        fragment.loadSchemeData(false)
    }
}
