/*
 * Extends a chart entry with an integer tag that only this class can reassign.
 */
package dalvivan.me.analyze.helper

import com.github.mikephil.charting.data.Entry

class LineChartEntry(x: Float, y: Float, data: Any?, tag: Int) : Entry(x, y, data) {
    var tag: Int? = tag
        private set
}
