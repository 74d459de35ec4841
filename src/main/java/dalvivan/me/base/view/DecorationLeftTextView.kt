/*
 * Draws a text-coloured bar at the left of a text view and pushes the text right to clear it.
 */
package dalvivan.me.base.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A section title with a short bar in the text colour at its left edge. */
class DecorationLeftTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private val barWidth = 3 * resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        // Left padding grows by three bar widths (9dp), so the text starts clear of the bar with a
        // gap after it.
        setPadding(paddingLeft + (barWidth * 3).toInt(), paddingTop, paddingRight, paddingBottom)
    }

    override fun onDraw(canvas: Canvas) {
        paint.color = currentTextColor
        // The bar covers the middle half of the view's height; for example, a 40px-tall view gives
        // a bar from 10 to 30.
        val inset = height / 4f
        canvas.drawRect(0f, inset, barWidth, height - inset, paint)
        super.onDraw(canvas)
    }
}
