/*
 * Shows a bar chart of records as either expenses or income, with their total in a text line below
 * it. createBinding inflates the layout and looks up each required view, and throws with the
 * resource name of the first view it cannot find. lazyInit sets up the chart once and wires the
 * two chips. Each chip recolors both chips, stores the record type and publishes a query to the
 * view model. The monthRecords observer then rebuilds the bars, axis labels, zero line and total.
 * Queries are published only while the parent fragment is a StatFragment.
 */
package dalvivan.me.lightbookkeeping

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.github.mikephil.charting.components.LimitLine
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.google.android.material.chip.Chip
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.chart.RoundBarChart
import dalvivan.me.lightbookkeeping.R.attr as AttrIds
import dalvivan.me.lightbookkeeping.getAttrColor as obtainAttrColor
import org.koin.android.ext.android.inject

class StatSummaryFragment : DatabasePagerFragment<AssetChartBinding>() {

    private val viewModel: StatSummaryViewModel by inject()
    /**
     * Holds 0 after the first chip is tapped and 1 after the second; the observer reads it to pick
     * the bar color and the total's wording.
     */
    private var _recordType: Int = DEFAULT_INDEX

    override val items: List<SyncEvent> = listOf(SyncEvent.RECORD)

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): AssetChartBinding {
        val v = inflater.inflate(LayoutIds3.stat_summary_fragment, container, false)

        // id of the view being looked up, reported when it is missing
        var missingId = ViewIdRegistry.barChartNearly7DaysStat
        // Each lookup runs only if the one before it succeeded, and missingId is updated before
        // each lookup, so on failure it holds the id of the view that came back null.
        val barChartNearly7DaysStat: RoundBarChart? = v.findViewById(missingId)
        if (barChartNearly7DaysStat != null) {
            missingId = ViewIdRegistry.chipStatExpense
            val chipStatExpense: Chip? = v.findViewById(missingId)
            if (chipStatExpense != null) {
                missingId = ViewIdRegistry.chipStatIncome
                val chipStatIncome: Chip? = v.findViewById(missingId)
                if (chipStatIncome != null) {
                    missingId = ViewIdRegistry.clNearly7DaysStatLayout
                    val clNearly7DaysStatLayout: ConstraintLayout? = v.findViewById(missingId)
                    if (clNearly7DaysStatLayout != null) {
                        missingId = ViewIdRegistry.tvNearly7DaysStatDesc
                        val tvNearly7DaysStatDesc: TextView? = v.findViewById(missingId)
                        if (tvNearly7DaysStatDesc != null) {
                            missingId = ViewIdRegistry.tvNearly7DaysStatTitle
                            val tvNearly7DaysStatTitle: TextView? = v.findViewById(missingId)
                            if (tvNearly7DaysStatTitle != null) {
                                // The layout root is cast unchecked, so a root of any other type
                                // throws ClassCastException here instead of the message below.
                                return AssetChartBinding(
                                    v as SmartRefreshLayout, barChartNearly7DaysStat,
                                    chipStatExpense, chipStatIncome, clNearly7DaysStatLayout, tvNearly7DaysStatDesc, tvNearly7DaysStatTitle,
                                )
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the numeric id into its
        // package:type/name form for the message.
        val resourceName = v.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun lazyInit() {
        val context = requireHostActivity()
        binding.chart.setOnChartValueSelectedListener(BarChartSelectionListener(binding.chart))
        binding.chart.setNoDataText(context.getString(StringResIds.record_empty_common))
        binding.chart.setNoDataTextColor(context.obtainAttrColor(AttrIds.colorThemePrimary))
        binding.chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD)
        binding.chart.description.isEnabled = false
        binding.chart.setScaleEnabled(false)
        binding.chart.isDragEnabled = false
        binding.chart.setTouchEnabled(true)
        val xAxis = binding.chart.xAxis
        xAxis.position = XAxis.XAxisPosition.BOTTOM
        xAxis.textColor = context.obtainAttrColor(AttrIds.colorTextSubDisplay1)
        xAxis.textSize = 12f
        xAxis.setDrawGridLines(false)
        xAxis.setDrawAxisLine(false)
        xAxis.setDrawLabels(true)
        // With granularity 1 and seven labels, labels fall on whole x values, which matches the
        // list positions the observer uses as x.
        xAxis.granularity = 1f
        xAxis.labelCount = 7

        binding.chart.axisRight.isEnabled = false
        val leftYAxis = binding.chart.axisLeft
        leftYAxis.isEnabled = true
        // This is only the starting floor; the observer lowers it when any record has negative
        // money.
        leftYAxis.axisMinimum = 0f
        leftYAxis.setDrawGridLines(false)
        leftYAxis.setDrawAxisLine(false)
        leftYAxis.setDrawLabels(false)
        binding.chart.setExtraOffsets(4f, 4f, 4f, 4f)
        binding.chart.legend.isEnabled = false

        // Runs before the listeners are set, so the page opens on expenses and publishes its first
        // query right away.
        selectExpenseTab()

        binding.chipFirst.setOnClickListener {
            selectExpenseTab()
        }
        binding.chipSecond.setOnClickListener {
            binding.chipFirst.chipBackgroundColor =
                requireHostActivity().obtainColorStateListAttr(AttrIds.colorItemBgOnPagePrimaryLayer2)
            binding.chipFirst.setTextColor(getThemeColor(AttrIds.colorTextDisplayPrimary))
            binding.chipSecond.chipBackgroundColor =
                colorStateList(requireHostActivity().incomeColor())
            binding.chipSecond.setTextColor(getResColor(ColorIds.colorWhite))
            _recordType = 1
            publishRecordFilter()
        }

        // Each emission rebuilds the whole chart; records are trimmed to month and day before
        // being handed to the label formatter.
        viewModel.monthRecords.observe(this) { records ->
            records.forEach {
                val date = it.date
                // Keeps the month and day of each yyyy-MM-dd date, changing the records in
                // place; a shorter date throws.
                it.date = (date as CharSequence).subSequence(5, 10).toString()
            }
            val context = requireHostActivity()
            val chart = binding.chart
            // 准备数据
            val entries = ArrayList<BarEntry>()

            // x is the list position, not the date: the first record sits at 0f and the fourth at
            // 3f, and DateAxisFormatter2 receives the same list.
            for ((index, record) in records.withIndex()) {
                val pseudoX = index.toFloat()
                entries.add(BarEntry(pseudoX, record.money.toFloat()))
            }

            // 设置X轴标签
            val xAxis = chart.xAxis
            xAxis.valueFormatter = DateAxisFormatter2(records)
            val firstExpenseRecord = records.find { it.money < 0.0 }
            // Limit lines are cleared on every update, so repeated emissions don't stack dashed
            // lines.
            chart.axisLeft.removeAllLimitLines()
            // If any amount is negative, a dashed line marks y = 0 and the axis minimum auto-fits
            // below zero; otherwise the floor stays clamped at 0.
            if(firstExpenseRecord != null) {
                val line = LimitLine(0f,"")
                line.lineWidth = 1.24f
                val lineColor = chart.context.obtainAttrColor(AttrIds.colorDivider)
                line.lineColor = lineColor
                line.enableDashedLine(8f, 4f, 0f)
                chart.axisLeft.addLimitLine(line)
                chart.axisLeft.resetAxisMinimum()
            } else {
                chart.axisLeft.axisMinimum = 0f
            }
            val dataSet = BarDataSet(entries, "")
            dataSet.axisDependency = YAxis.AxisDependency.LEFT
            dataSet.setDrawValues(true)
            dataSet.valueTextColor = context.obtainAttrColor(AttrIds.colorTextDisplayPrimary)
            // Types 0 and 3 use the expense color and every other value uses income, so the first
            // chip gives expense bars and the second gives income bars.
            dataSet.color = if (_recordType == 0 || _recordType == 3) {
                context.expenseColor()
            } else {
                context.incomeColor()
            }
            dataSet.valueFormatter = BarValueFormatter()
            dataSet.valueTextSize = 12f
            dataSet.setDrawIcons(false)

            val barData = BarData(dataSet)
            // The width is in x units, so each bar fills about a third of the one-unit gap between
            // positions.
            barData.barWidth = 0.32f

            chart.data = barData
            chart.refreshChart()

            // Sums the signed amounts, so records of -12.5 and -7.5 give -20.0 for formatMoney;
            // type 0 picks the expense wording and any other type the income wording.
            val summary = records.sumOf { it.money }
            val txt = summary.formatMoney()
            binding.summaryText.text = if (_recordType == 0) {
                getString(StringResIds.expense_total_with_value, txt)
            } else {
                getString(StringResIds.income_total_with_value, txt)
            }
        }
    }

    /**
     * Fills the first chip with the expense color and white text, returns the second chip to theme
     * colors, then sets type 0 and publishes.
     */
    private fun selectExpenseTab() {
        binding.chipFirst.chipBackgroundColor =
            colorStateList(requireHostActivity().expenseColor())
        binding.chipFirst.setTextColor(getResColor(ColorIds.colorWhite))
        binding.chipSecond.chipBackgroundColor =
            requireHostActivity().obtainColorStateListAttr(AttrIds.colorItemBgOnPagePrimaryLayer2)
        binding.chipSecond.setTextColor(getThemeColor(AttrIds.colorTextDisplayPrimary))
        _recordType = 0
        publishRecordFilter()
    }

    fun publishRecordFilter() {
        // Returns without changing the query when there is no parent fragment or it is not a
        // StatFragment.
        val parentViewModel = (parentFragment as? StatFragment) ?: return
        // Pairs the record type with the parent's selected book ids; assigning value must happen
        // on the main thread, which the click listeners and lazyInit satisfy.
        viewModel.monthQuery.value = Pair2(_recordType, parentViewModel.selectedBookIds)
    }

    companion object {
        const val DEFAULT_INDEX = 0

    }
}
