/*
 * A PieChart that replaces its renderer with SuperPieChartRenderer right after the base init. It
 * passes in the chart's own animator and viewport handler.
 */
package dalvivan.me.bookkeeping.view.chart

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.PieChart
import dalvivan.me.lightbookkeeping.SuperPieChartRenderer

class SuperPieChart @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : PieChart(context, attrs, defStyle) {
  override fun init() {
    super.init()
    mRenderer = SuperPieChartRenderer(this, mAnimator, mViewPortHandler)
  }
}
