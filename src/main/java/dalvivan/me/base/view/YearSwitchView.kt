package dalvivan.me.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A year between two arrows: "<" goes a year back, ">" a year on; each switch updates the text
 * and tells the listener the new year.
 */
class YearSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** White text on a dark background when true, dark text otherwise. */
    var darkMode: Boolean = false

    var currentYear: Int = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    private var listener: ((Int) -> Unit)? = null
    private val previous = TextView(context).apply { text = "<" }
    private val yearText = TextView(context)
    private val next = TextView(context).apply { text = ">" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        for (view in listOf(previous, yearText, next)) {
            view.setPadding(pad, pad, pad, pad)
            addView(view)
        }
        previous.setOnClickListener { switchTo(currentYear - 1) }
        next.setOnClickListener { switchTo(currentYear + 1) }
        updateYearText()
    }

    fun setOnYearSwitchedListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    /** Shows currentYear in the colours of the current mode. */
    fun updateYearText() {
        yearText.text = currentYear.toString()
        val color = if (darkMode) Color.WHITE else Color.DKGRAY
        previous.setTextColor(color)
        yearText.setTextColor(color)
        next.setTextColor(color)
    }

    private fun switchTo(year: Int) {
        currentYear = year
        updateYearText()
        listener?.invoke(year)
    }
}
