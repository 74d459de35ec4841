/*
 * Builds the styled text for the popup that MPAndroidChart draws over a highlighted point of a
 * line chart. The chart calls refreshContent with the point's Entry, whose data must be an
 * AnalyzeLineChartMarkerData. The method tints the background, writes the title, then asks
 * analyzeDisplayType which figures to show. It assembles them through the companion's private
 * append helpers into one SpannableStringBuilder, and getOffset then places the measured popup
 * centred above the point. Each figure follows one pattern: a 12dp label, a 14dp amount and, when
 * the outlier amount differs, a 9dp tip line.
 */
package dalvivan.me.bookkeeping.view.analyze

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.inSpans
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.lightbookkeeping.AnalyzeLineChartMarkerData
import dalvivan.me.lightbookkeeping.AnalyzeLineChartMarkerData.DisplayType
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.ConstantDisplayTypeProvider
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.LayoutRes
import dalvivan.me.lightbookkeeping.StringRes
import dalvivan.me.lightbookkeeping.ViewIds

class AnalyzeLineChartMarkerView(context: Context) :
        MarkerView(context, LayoutRes.marker_chart_common_text) {

    /**
     * These extension helpers append to the receiver and use the marker view only to reach its
     * context for colours, sizes and strings. None of them writes a newline before or after its
     * block, so callers insert '\n' between blocks.
     */
    companion object {

        private fun SpannableStringBuilder.appendIncome(
                markerView: AnalyzeLineChartMarkerView,
                data: AnalyzeLineChartMarkerData) {
            data.income.let { income ->
                inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                        AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 12))) {
                    append(markerView.context.getString(StringRes.type_income))
                }
                inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                        AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 14))) {
                    append(" ").append(AmountFormatter.format(income.amount))
                }
                // This is an exact Double comparison, so the tip line appears only when
                // outlierAmount differs from amount, for example 1200.0 against 800.0. Equal
                // values add nothing more.
                if (income.amount != income.outlierAmount) {
                    appendOutlierTip(markerView, income.outlierAmount)
                }
            }
        }


        private fun SpannableStringBuilder.appendExpense(
                markerView: AnalyzeLineChartMarkerView,
                data: AnalyzeLineChartMarkerData) {
            data.expense.let { expense ->
                inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                        AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 12))) {
                    append(markerView.context.getString(StringRes.type_expense))
                }
                inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                        AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 14))) {
                    append(" ").append(AmountFormatter.format(expense.amount))
                }
                if (expense.amount != expense.outlierAmount) {
                    appendOutlierTip(markerView, expense.outlierAmount)
                }
            }
        }

        private fun SpannableStringBuilder.appendSurplus(
                markerView: AnalyzeLineChartMarkerView,
                data: AnalyzeLineChartMarkerData) {
            inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                    AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 12))) {
                append(markerView.context.getString(StringRes.surplus))
            }
            inSpans(ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                    AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 14))) {
                // Surplus is computed here rather than read from the data. Income 500.0 and
                // expense 320.0 give 180.0, and a larger expense gives a negative figure that is
                // passed as is to AmountFormatter.
                append(" ").append(AmountFormatter.format(data.income.amount - data.expense.amount))
            }
        }

        /**
         * The tip starts its own line with a newline, so it always sits under the amount it
         * follows. The formatted outlier amount fills the string resource's argument, in a 9dp
         * span.
         */
        private fun SpannableStringBuilder.appendOutlierTip(
                markerView: AnalyzeLineChartMarkerView,
                outlierAmount: Double) {
            append("\n").inSpans(
                    ForegroundColorSpan(ColorResolver.getColor(markerView.context, ColorRes.colorOnAccent)),
                    AbsoluteSizeSpan(DimensionUtils.dp(markerView.context, 9))) {
                append(markerView.context.getString(StringRes.analyze_outliers_chart_marker_tip,
                        AmountFormatter.format(outlierAmount)))
            }
        }
    }

    /**
     * This provider is called on every refresh, not once. Assigning a new one therefore changes
     * what the next highlighted point shows without recreating the view.
     */
    var analyzeDisplayType: () -> DisplayType = ConstantDisplayTypeProvider(0)

    /**
     * MPAndroidChart adds this offset to the point's position when drawing. A 200 by 80 pixel
     * marker gets (-100, -80), which centres it horizontally and puts its bottom edge on the
     * point.
     */
    override fun getOffset(): MPPointF {
        return MPPointF(-(width / 2f), -height.toFloat())
    }

    override fun refreshContent(e: Entry, highlight: Highlight) {
        // 修改背景颜色
        findViewById<View>(ViewIds.flMarkerLayout).backgroundTintList =
                ColorResolver.getColorStateList(context, ColorRes.colorAccent)
        // Each highlighted entry must carry AnalyzeLineChartMarkerData in its data field, or this
        // cast throws.
        val data = e.data as AnalyzeLineChartMarkerData
        val income = data.income
        val builder = SpannableStringBuilder().apply {
            inSpans(ForegroundColorSpan(ColorResolver.getColor(context, ColorRes.colorOnAccent)),
                    AbsoluteSizeSpan(DimensionUtils.dp(context, 12))) {
                append(data.title)
            }
            append('\n')
            // Combined modes join the single blocks with '\n' in a fixed order: income, then
            // expense, then surplus.
            when (analyzeDisplayType()) {
                // This mode shows the bare income amount with no label. It applies the same
                // outlier tip rule as appendIncome.
                DisplayType.ONLY_NUM -> {
                    inSpans(ForegroundColorSpan(ColorResolver.getColor(context, ColorRes.colorOnAccent)),
                            AbsoluteSizeSpan(DimensionUtils.dp(context, 14))) {
                        append(AmountFormatter.format(income.amount))
                    }
                    if (income.amount != income.outlierAmount) {
                        appendOutlierTip(this@AnalyzeLineChartMarkerView,
                                income.outlierAmount)
                    }
                }
                DisplayType.INCOME -> {
                    appendIncome(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.EXPENSE -> {
                    appendExpense(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.SURPLUS -> {
                    appendSurplus(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.IN_AND_EX -> {
                    appendIncome(this@AnalyzeLineChartMarkerView, data)
                    append('\n')
                    appendExpense(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.IN_AND_SURPLUS -> {
                    appendIncome(this@AnalyzeLineChartMarkerView, data)
                    append('\n')
                    appendSurplus(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.EX_AND_SURPLUS -> {
                    appendExpense(this@AnalyzeLineChartMarkerView, data)
                    append('\n')
                    appendSurplus(this@AnalyzeLineChartMarkerView, data)
                }
                DisplayType.ALL -> {
                    appendIncome(this@AnalyzeLineChartMarkerView, data)
                    append('\n')
                    appendExpense(this@AnalyzeLineChartMarkerView, data)
                    append('\n')
                    appendSurplus(this@AnalyzeLineChartMarkerView, data)
                }
            }
        }
        findViewById<TextView>(ViewIds.tvMarkerValue).text = builder
        // The base MarkerView implementation measures and lays out the view, so it must run after
        // the new text is set. getOffset then reads the resulting width and height.
        super.refreshContent(e, highlight)
    }
}
