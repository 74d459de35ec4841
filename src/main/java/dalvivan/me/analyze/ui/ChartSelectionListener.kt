/*
 * Shows the selected pie slice's category name and formatted amount as the chart's center text,
 * and clears that text when the selection is removed.
 */
package dalvivan.me.analyze.ui

import dalvivan.me.lightbookkeeping.categoryName
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dalvivan.me.lightbookkeeping.formatMoney as formatAmount
import dalvivan.me.lightbookkeeping.CategorySummary as CategoryDataForStat

class ChartSelectionListener internal constructor(private val chart: PieChart) : OnChartValueSelectedListener {
  override fun onValueSelected(e: Entry?, h: Highlight?) {
    if (e == null) return
    (e.data as CategoryDataForStat).let {
      chart.centerText = "${it.category.categoryName()}\n${it.amount.formatAmount()}"
    }
  }

  override fun onNothingSelected() {
    chart.centerText = ""
  }
}
