/*
 * Builds the popup shown over a tapped bar in an MPAndroidChart chart. The popup is one TextView
 * with two styled lines: a month label chosen by the entry's data tag, then the entry's formatted
 * amount. getOffset shifts the marker left by half its width and up by its full height, so it sits
 * centred above the touched point.
 */
package dalvivan.me.bookkeeping.view.analyze

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.ColorAttrs
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.ResourceUtils
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.ViewIds

class AnnualReviewBarChartMarkerView(context: Context) : MarkerView(context, LayoutIds.marker_chart_common_text) {
  override fun getOffset(): MPPointF = MPPointF(-(width / 2f), (-height).toFloat())

  override fun refreshContent(e: Entry?, highlight: Highlight?) {
    findViewById<View>(ViewIds.flMarkerLayout).alpha = 0.8f

    // The entry data marks the bar type: 0 for expense, 1 for income.
    val month = when (e?.data as? Int) {
      // This branch is only reached when e?.data was an Int, so e is non-null here.
      0 -> {
        YiYuApp.instance.getString(StringIds.month_value_expense, CurrentYearMonth.getMonthLabel(e!!.x.toInt()))
      }
      1 -> {
        YiYuApp.instance.getString(StringIds.month_value_income, CurrentYearMonth.getMonthLabel(e!!.x.toInt()))
      }
      else -> {
        // An untagged entry uses its own x as the month. With no entry at all, the current month
        // is used instead.
        val monthNumber = e?.x?.toInt() ?: CalendarProvider.getCurrentMonth()
        YiYuApp.instance.getString(StringIds.month_value, CurrentYearMonth.getMonthLabel(monthNumber))
      }
    }
    // A null entry, or one without a y value, is shown as a formatted zero.
    val fullValue = AmountFormatter.format(e?.y?.toDouble() ?: 0.0, null, true, 5)

    val tvMarkerValue = findViewById<TextView>(ViewIds.tvMarkerValue)
    val builder = SpannableStringBuilder()
    val monthSpans = arrayOf<Any>(
      ForegroundColorSpan(ResourceUtils.getAttrColor(context, ColorAttrs.colorSecondaryLabel1)),
      AbsoluteSizeSpan(DimensionUtils.toPx(context, 12))
    )
    val monthStart = builder.length
    builder.append(month)
    for (span in monthSpans) {
      // Each span covers only the text just appended, from monthStart to the current end.
      // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended later, such as the newline and the amount,
      // from taking on the month styling.
      builder.setSpan(span, monthStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    builder.append("\n")
    val valueSpans = arrayOf<Any>(
      ForegroundColorSpan(ResourceUtils.getAttrColor(context, ColorAttrs.colorLabel)),
      AbsoluteSizeSpan(DimensionUtils.toPx(context, 15)),
      StyleSpan(Typeface.BOLD)
    )
    val valueStart = builder.length
    builder.append(fullValue)
    for (span in valueSpans) {
      builder.setSpan(span, valueStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    tvMarkerValue.text = builder

    // This is called last so the base MarkerView measures and lays out the view with the new text
    // already in place.
    super.refreshContent(e, highlight)
  }
}
