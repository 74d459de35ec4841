/*
 * Observers that turn the analysis page's view-model streams into views: totals into review
 * numbers and bars, per-period totals into a two-line chart, category summaries into a pie and two
 * lists, and the record types present into chip visibility. Each holds the fragment and reads its
 * bindings, analyzeFilter and fromHome when a value arrives, not when the observer is built. The
 * observers that go through pageBinding return early when there is none. The line chart observer
 * also stores its two data sets on the fragment.
 */
package dalvivan.me.lightbookkeeping

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import dalvivan.me.analyze.ui.AnalyzeDetailFragment
import dalvivan.me.base.database.forlist.MonthSummaryInYear

// The observers of the month analysis page (AnalyzeDetailFragment), one per view model stream.

private fun AnalyzeDetailFragment.pageBinding(): AnalyzeDetailFragmentBinding? =
    viewBinding as AnalyzeDetailFragmentBinding?

/**
 * Totals (income, expense): the range label, the review numbers and the review mode. With both
 * totals zero the exchange button is disabled and the outline shows.
 */
class ReviewObserver(private val fragment: AnalyzeDetailFragment) : Observer<Pair<Double, Double>> {
    override fun onChanged(value: Pair<Double, Double>) {
        // With no page binding the value changes nothing.
        val binding = fragment.pageBinding() ?: return
        val filter = fragment.analyzeFilter
        // On the Stat tab the date goes to the parent StatFragment's filter label; if the parent
        // is not a StatFragment, the as? cast gives null and no label is set.
        if (fragment.fromHome) {
            val parent = fragment.parentFragment as? StatFragment
            parent?.viewBinding?.tvStatFilterDate?.text = filter.dateText
        } else {
            binding.primaryText.text = filter.dateText
        }
        // Both totals are used as magnitudes, so an expense total of -250.0 is shown and compared
        // as 250.0.
        val income = Math.abs(value.first)
        val expense = Math.abs(value.second)
        // Counts the filter's days inclusively. A range from midnight of day 1 to the last
        // millisecond of day 30 is 30 days minus 1 ms, which divides to 29, plus 1 gives 30. The
        // floor of 1 keeps the per-day averages from dividing by zero or a negative count when the
        // end lies a day or more before the start.
        val days = Math.max(1L, (filter.endTime - filter.startTime) / 86_400_000L + 1)
        val review = binding.listBinding
        review.dateText.text = expense.formatMoney()
        review.detailText.text = income.formatMoney()
        review.labelText.text = (expense / days).formatMoney()
        review.amountText.text = (income / days).formatMoney()
        review.titleText.text = expense.formatMoney()
        review.subtitleText.text = income.formatMoney()
        review.valueText.text = (income - expense).formatMoney()
        // The bars are scaled to the larger total. With income 300 and expense 200, the expense
        // bar is 66, the income bar 100 and the surplus bar 100 / 300 → 33. A deficit leaves the
        // surplus bar at 0, and a base of 0 sets all three to 0 without dividing.
        val base = Math.max(income, expense)
        review.progressPrimary.progress = if (base == 0.0) 0 else (expense / base * 100).toInt()
        review.progressSecondary.progress = if (base == 0.0) 0 else (income / base * 100).toInt()
        review.progressTotal.progress = if (base == 0.0) 0 else (Math.max(0.0, income - expense) / base * 100).toInt()
        // hasAmount decides both whether the icon is enabled and which review mode the fragment
        // shows below.
        val hasAmount = income != 0.0 || expense != 0.0
        review.icon.isEnabled = hasAmount
        if (fragment.fromHome) {
            // On the Stat tab the month summary opens the analysis screen of its month.
            val start = java.util.Calendar.getInstance().apply { timeInMillis = filter.startTime }
            // Calendar.MONTH counts from 0, hence the +1: a start in March gives 3. The listener
            // is rebuilt on each value, so it carries the latest totals.
            review.rootView.setOnClickListener(MonthSummaryClickListener(MonthSummaryInYear(
                start.get(java.util.Calendar.YEAR), start.get(java.util.Calendar.MONTH) + 1, expense, income)))
        }
        if (hasAmount) {
            fragment.showProgressReview()
        } else {
            fragment.showOutlineReview()
        }
    }
}

/** Labels of the line chart's x axis: the period keys, a date shown as MM-dd. */
class PeriodKeyFormatter(private val keys: List<String>) : ValueFormatter() {
    override fun getAxisLabel(value: Float, axis: AxisBase?): String {
        // value.toInt() truncates the axis position to an index into keys; a position outside the
        // list gets an empty label.
        val key = keys.getOrNull(value.toInt()) ?: return ""
        // A 10-character key such as one in yyyy-MM-dd form drops its first five characters; a key
        // of any other length shows whole.
        return if (key.length == 10) key.substring(5) else key
    }
}

/**
 * Period totals (income, expense): one line each, x the period's position; each point carries the
 * records of its period for the marker.
 */
class AnalyzeLineChartObserver(private val fragment: AnalyzeDetailFragment) :
    Observer<Pair<SummaryGroups, SummaryGroups>> {
    override fun onChanged(value: Pair<SummaryGroups, SummaryGroups>) {
        val layout = fragment.lineChartLayout
        val chart = layout.lineChartAnalyzeDetail
        val context = fragment.requireContext()
        val income = value.first
        val expense = value.second
        // With no totals on either side the chart's data is cleared, and the data sets held on the
        // fragment stay as they were.
        if (income.totals.isEmpty() && expense.totals.isEmpty()) {
            chart.data = null
            chart.invalidate()
            return
        }
        // The x positions come from the group with more keys (expense on a tie), in that map's
        // iteration order. Both lines use the same keys, so point i of each line belongs to the
        // same period.
        val keys = ArrayList(if (expense.totals.size >= income.totals.size) expense.totals.keys else income.totals.keys)
        // A key the group has no total for gives a 0 point, and its data is null when the group
        // has no records under that key.
        fun entries(groups: SummaryGroups): List<Entry> = keys.mapIndexed { index, key ->
            Entry(index.toFloat(), Math.abs(groups.totals[key] ?: 0.0).toFloat(), groups.recordsByKey[key])
        }
        // Both lines share one style and differ only in colour. Values and highlight lines are
        // off, and a fill alpha of 48 out of 255 keeps the area faint.
        fun dataSet(entries: List<Entry>, color: Int) = LineDataSet(entries, "").apply {
            this.color = color
            setCircleColor(color)
            fillColor = color
            setDrawFilled(true)
            fillAlpha = 48
            lineWidth = 1.32f
            circleRadius = 2.8f
            circleHoleRadius = 1.48f
            setDrawValues(false)
            setDrawHighlightIndicators(false)
        }
        layout.chipLineChartIncome.chipBackgroundColor = context.incomeColor().toStateList()
        layout.chipLineChartExpense.chipBackgroundColor = context.expenseColor().toStateList()
        // The fragment keeps the same data set objects the chart draws.
        fragment.incomeDataSet = dataSet(entries(income), context.incomeColor())
        fragment.expenseDataSet = dataSet(entries(expense), context.expenseColor())
        chart.xAxis.valueFormatter = PeriodKeyFormatter(keys)
        // Clears any fixed maximum on the left axis so its range is worked out again from the new
        // data.
        chart.axisLeft.resetAxisMaximum()
        chart.data = LineData(fragment.incomeDataSet, fragment.expenseDataSet)
        chart.refresh()
    }
}

/** Category shares of the shown type as pie slices; an empty list clears the pie. */
class PieChartObserver(private val fragment: AnalyzeDetailFragment) : Observer<List<CategorySummary>> {
    override fun onChanged(value: List<CategorySummary>?) {
        val chart = fragment.pieChartLayout.pieChartAnalyzeDetail
        // A null or empty list clears the pie before any slice is built.
        if (value.isNullOrEmpty()) {
            chart.data = null
            chart.invalidate()
            return
        }
        chart.centerText = ""
        // Slice size is the amount's magnitude, the label is the category's name, and each entry
        // carries its whole summary as data.
        val entries = value.map { PieEntry(Math.abs(it.amount).toFloat(), it.category.categoryName(), it) }
        val dataSet = PieDataSet(entries, "")
        // With more than eight slices, the data set reuses these colours from the first again.
        dataSet.setColors(PIE_COLORS.toList())
        dataSet.sliceSpace = 1f
        dataSet.setDrawValues(false)
        chart.data = PieData(dataSet)
        // Clears any highlight left from the previous data, whose index may not match the new
        // slices.
        chart.highlightValue(null)
        chart.invalidate()
    }

    companion object {
        private val PIE_COLORS = intArrayOf(
            0xFF4A90E2.toInt(), 0xFFFF9800.toInt(), 0xFF43A047.toInt(), 0xFFE53935.toInt(),
            0xFF8E24AA.toInt(), 0xFF00ACC1.toInt(), 0xFFFDD835.toInt(), 0xFF6D4C41.toInt()
        )
    }
}

/** Category lines of the shown type; the header hides when there are none. */
class DetailDataObserver(private val fragment: AnalyzeDetailFragment) : Observer<List<CategorySummary>> {
    override fun onChanged(value: List<CategorySummary>?) {
        // A null list counts as empty.
        val layout = fragment.pageBinding()?.progressItem ?: return
        val items = value ?: emptyList()
        UiUtils.setVisible(layout.group, items.isNotEmpty())
        // Each value replaces the adapter with a new one over a copy of the list. The adapter gets
        // the fragment's filter as it is now and a click listener bound to that adapter.
        layout.recyclerView.adapter = AnalyzeCategoryAdapter(ArrayList(items)).also {
            it.analyzeFilter = fragment.analyzeFilter
            it.setOnItemClickListener(AnalyzeCategoryItemClickListener(it))
        }
    }
}

/** Records without a category, by record type; the block hides when there are none. */
class OtherDataObserver(private val fragment: AnalyzeDetailFragment) : Observer<List<CategorySummary>> {
    override fun onChanged(value: List<CategorySummary>?) {
        val layout = fragment.pageBinding()?.listScreen ?: return
        val items = value ?: emptyList()
        // GONE, unlike INVISIBLE, frees the block's space when there are no such records.
        layout.root.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        // The layout manager is set only on the first value; later values keep it and only swap
        // the adapter.
        if (layout.recyclerView.layoutManager == null) {
            layout.recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
        }
        layout.recyclerView.adapter = AnalyzeCategoryAdapter(ArrayList(items)).also {
            it.analyzeFilter = fragment.analyzeFilter
            it.setOnItemClickListener(AnalyzeCategoryItemClickListener(it))
        }
    }
}

/**
 * Which types have records: the chips of a type without records hide, and the pie and lists
 * switch to the type that has them.
 */
class ReviewProgressObserver(private val fragment: AnalyzeDetailFragment) : Observer<SummaryType> {
    override fun onChanged(value: SummaryType?) {
        val line = fragment.lineChartLayout
        val pie = fragment.pieChartLayout
        // EXPENSE and INCOME each show only their own chips and call selectYear with a value per
        // type. EXPENSE_AND_INCOME shows all four chips and leaves the selection as it is, and
        // null changes nothing.
        when (value) {
            SummaryType.EXPENSE -> {
                // The income chips turn INVISIBLE and keep their space, while the INCOME case
                // makes the expense chips GONE, which collapses theirs.
                line.chipLineChartIncome.visibility = View.INVISIBLE
                pie.chipPieChartIncome.visibility = View.INVISIBLE
                line.chipLineChartExpense.visibility = View.VISIBLE
                pie.chipPieChartExpense.visibility = View.VISIBLE
                fragment.selectYear(128)
            }
            SummaryType.INCOME -> {
                line.chipLineChartExpense.visibility = View.GONE
                pie.chipPieChartExpense.visibility = View.GONE
                line.chipLineChartIncome.visibility = View.VISIBLE
                pie.chipPieChartIncome.visibility = View.VISIBLE
                fragment.selectYear(129)
            }
            SummaryType.EXPENSE_AND_INCOME -> {
                line.chipLineChartExpense.visibility = View.VISIBLE
                pie.chipPieChartExpense.visibility = View.VISIBLE
                line.chipLineChartIncome.visibility = View.VISIBLE
                pie.chipPieChartIncome.visibility = View.VISIBLE
            }
            else -> {}
        }
    }
}

/** Expense (128) or income (129) shown: the chips take the shown type's colour. */
class ShowYearObserver(fragment: AnalyzeDetailFragment) : Observer<Int> {
    /**
     * Each value goes unchanged to a PieChartColorObserver made for the same fragment.
     */
    private val colors = PieChartColorObserver<Int>(fragment)

    override fun onChanged(value: Int?) {
        colors.onChanged(value)
    }
}
