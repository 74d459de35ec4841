/*
 * Keeps the pie chart's center text in step with the selection. Selecting a slice shows that
 * slice's asset name above its formatted balance, and clearing the selection shows a default
 * string from resources. Every piece of text is 12sp. The name and the default text use the
 * secondary label colour, and the amount uses the primary label colour.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.text.inSpans
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import dalvivan.me.base.core.AmountFormatter

class PieCenterTextListener(private val context: Context, val chart: PieChart) :
    OnChartValueSelectedListener {

    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // A null entry returns early and leaves the current center text unchanged.
        if (e == null) {
            return
        }
        val data = e.data
        // This expects each entry's data to be a LegendItem.AssetItem. Any other data, null
        // included, makes the cast throw.
        val asset = (data as LegendItem.AssetItem).asset
        val name = asset.name
        val amount = AmountFormatter.format(asset.balance)
        // The newline appended between the two spans puts the amount on a second line under the
        // name.
        chart.centerText = SpannableStringBuilder()
            .inSpans(
                ForegroundColorSpan(context.resolveColor(ColorRes3.colorSecondaryLabel1)),
                AbsoluteSizeSpan(context.spToPx(12))
            ) {
                append(name)
            }
            .append("\n")
            .inSpans(
                ForegroundColorSpan(context.resolveColor(ColorRes3.colorLabel)),
                AbsoluteSizeSpan(context.spToPx(12))
            ) {
                append(amount)
            }
    }

    override fun onNothingSelected() {
        chart.centerText = SpannableStringBuilder()
            .inSpans(
                ForegroundColorSpan(context.resolveColor(ColorRes3.colorSecondaryLabel1)),
                AbsoluteSizeSpan(context.spToPx(12))
            ) {
                // Only one span is used here, with no amount line.
                append(context.getString(StringIds.pie_chart_default_center_text))
            }
    }
}
