/*
 * Provides a chart marker that shows the highlighted entry's date label and formatted y value,
 * drawn centered above the touched point.
 */
package dalvivan.me.bookkeeping.ui.recordclassify

import android.content.Context
import android.widget.TextView
import com.github.mikephil.charting.components.MarkerView
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.utils.MPPointF
import dalvivan.me.lightbookkeeping.LayoutRes3
import dalvivan.me.lightbookkeeping.ViewIdResources
import dalvivan.me.lightbookkeeping.formatAmount

class ClassifyLineChartMarker(context: Context)
    : MarkerView(context, LayoutRes3.classify_line_chart_marker) {

    private val dateView: TextView = findViewById(ViewIdResources.tvMarkerDate)!!
    private val valueView: TextView = findViewById(ViewIdResources.tvMarkerValue)!!

    override fun refreshContent(entry: Entry, highlight: Highlight) {
        // Each entry's data must be a String, or this cast fails.
        dateView.text = entry.data as String
        valueView.text = entry.y.formatAmount()
        super.refreshContent(entry, highlight)
    }

    override fun getOffset(): MPPointF {
        // For example, a 200 by 80 view is drawn 100 px left of the point and 80 px above it.
        return MPPointF(-(width / 2.0F), -(height.toFloat()))
    }

}
