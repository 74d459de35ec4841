/*
 * A bar chart view that keeps the base chart setup and then draws its bars with RoundBarRenderer.
 */
package dalvivan.me.analyze.view

import android.content.Context
import android.util.AttributeSet
import com.github.mikephil.charting.charts.BarChart

class RoundBarChart @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BarChart(context, attrs, defStyleAttr) {

    override fun init() {
        super.init()
        // This assignment comes after super.init(), which sets the default bar renderer, so this
        // renderer replaces that one.
        mRenderer = RoundBarRenderer(this, mAnimator, mViewPortHandler)
    }

}
