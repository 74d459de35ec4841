package dalvivan.me.base.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import dalvivan.me.lightbookkeeping.YearPickerClickListener
import dalvivan.me.lightbookkeeping.YearStepClickListener

/**
 * A year between two arrows: "<" goes a year back, ">" a year on, a tap on the year picks one
 * from a list; each switch tells the listener the new year.
 */
class YearSwitchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** White text on a dark background when true, dark text otherwise. */
    @JvmField
    var darkMode: Boolean = false

    @JvmField
    var currentYear: Int = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)

    /** Told each new year; YearStepClickListener calls it. */
    @JvmField
    var onYearSwitchedListener: (Int) -> Unit = {}
    private val previous = TextView(context).apply { text = "<" }
    @JvmField
    val yearText = TextView(context)
    private val next = TextView(context).apply { text = ">" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        for (view in listOf(previous, yearText, next)) {
            view.setPadding(pad, pad, pad, pad)
            addView(view)
        }
        // Back to 2010 at the earliest, on to the current year at the latest.
        previous.setOnClickListener(YearStepClickListener(0, currentYear, this))
        next.setOnClickListener(YearStepClickListener(1, currentYear, this))
        // The year itself opens the year picker.
        yearText.setOnClickListener(YearPickerClickListener(this))
        updateYearText()
    }

    fun setOnYearSwitchedListener(listener: (Int) -> Unit) {
        this.onYearSwitchedListener = listener
    }

    /** Shows currentYear in the colours of the current mode. */
    fun updateYearText() {
        yearText.text = currentYear.toString()
        val color = if (darkMode) Color.WHITE else Color.DKGRAY
        previous.setTextColor(color)
        yearText.setTextColor(color)
        next.setTextColor(color)
    }
}
