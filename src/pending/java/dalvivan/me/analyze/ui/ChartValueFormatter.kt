/*
 * Formats pie chart values as text by passing each float to formatDecimal.
 */
package dalvivan.me.analyze.ui

import com.github.mikephil.charting.formatter.ValueFormatter
import dalvivan.me.base.common.formatDecimal

class ChartValueFormatter internal constructor() : ValueFormatter() {
  override fun getFormattedValue(value: Float): String {
    return value.formatDecimal()
  }
}
