/*
 * Draws a horizontal bar as a rounded rectangle with fully round ends, filled from the left in
 * proportion to percent, with optional percentage text. Colors, the starting percent and the text
 * switch come from XML attributes read in init. Init runs before the paints are built, so the
 * paints pick up those colors. Drawing uses an offscreen layer so that the progress shape is
 * masked by the background shape.
 */
package dalvivan.me.base.view.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import dalvivan.me.lightbookkeeping.Styleable

class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * These fields are only read when the paints are built. Later color changes go through the
     * setters below.
     */
    @ColorInt
    private var backgroundColor = Color.BLACK
    @ColorInt
    private var progressColor = Color.RED
    @ColorInt
    private var progressTextColor = Color.WHITE

    /**
     * @return a percentage value from 0f to 1f
     */
    var percent: Float = 0f
        /**
         * The setter clamps the value to 0..1, so 1.4 is stored as 1 and -0.2 as 0. An unchanged
         * value skips invalidate.
         */
        @Keep set(newValue) {
            val value = when {
                newValue < 0f -> {
                    0f
                }
                newValue > 1f -> {
                    1f
                }
                else -> {
                    newValue
                }
            }
            if (value != field) {
                field = value
                invalidate()
            }
        }

    private var showProgressText: Boolean = false

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, Styleable.CircularProgressView)
            backgroundColor = typedArray.getColor(
                Styleable.CircularProgressView_progress_view_background_color,
                Color.BLACK
            )
            progressColor =
                typedArray.getColor(Styleable.CircularProgressView_progress_view_progress_color, Color.RED)
            progressTextColor =
                typedArray.getColor(Styleable.CircularProgressView_progress_view_progress_text_color, Color.WHITE)
            percent = typedArray.getFloat(Styleable.CircularProgressView_progress_view_percent, 0f)
            showProgressText =
                typedArray.getBoolean(Styleable.CircularProgressView_progress_view_is_show_progress_text, false)
            typedArray.recycle()
        }
    }

    /**
     * Declared after init, so it is built with the attribute color rather than the field default.
     */
    private val backgroundPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = backgroundColor
    }

    private val progressPaint = Paint().apply {
        isAntiAlias = true
        isDither = true
        style = Paint.Style.FILL
        color = progressColor
        // SRC_IN keeps progress pixels only where the background was drawn, which clips the fill
        // to the rounded background.
        xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
    }

    /**
     * Lazy, so height is not read at construction. The textSize set here is overwritten on every
     * draw.
     */
    private val progressTextPaint by lazy {
        TextPaint().apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textSize = height / 3f
            color = progressTextColor
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
        }
    }

    private val backgroundRect = RectF()
    private val progressRect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        val saveCount =
            canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        backgroundRect.apply {
            left = paddingStart.toFloat()
            top = paddingTop.toFloat()
            right = width.toFloat() - paddingEnd
            bottom = height.toFloat() - paddingBottom
        }
        canvas.drawRoundRect(backgroundRect, radius, radius, backgroundPaint)

        // The progress rect has the background's width and is slid left so that its right edge
        // sits at width * percent. With width 200, no padding and percent 0.25 it spans -150 to
        // 50, and the masked result is a 50-pixel fill.
        val progressStartX = -backgroundRect.width() + width * percent
        progressRect.apply {
            left = progressStartX
            top = backgroundRect.top
            right = left + backgroundRect.width()
            bottom = backgroundRect.bottom
        }
        canvas.drawRoundRect(progressRect, radius, radius, progressPaint)
        // Restoring composites the masked layer. The text is drawn afterwards, so SRC_IN does not
        // clip it.
        canvas.restoreToCount(saveCount)

        // Text appears from 10% up. The number is truncated, so 0.999 shows 99%.
        if (showProgressText && percent >= 0.1f) {
            progressTextPaint.apply {
                textSize = radius * 1.5f
                val metrics = fontMetrics
                val progressDescription = buildString {
                    append((percent * 100).toInt())
                    append('%')
                }
                // The text ends height / 5 to the left of the fill edge. With height 40, the font
                // size is 30 and the gap is 8 pixels.
                val textStartX =
                    width * percent - measureText(progressDescription) - (height / 5f)
                // Places the baseline so that the text's ascent-to-descent box is centered on the
                // bar's middle line at radius.
                val textStartY = (metrics.descent - metrics.ascent) / 2 + (radius - metrics.descent)
                canvas.drawText(progressDescription, textStartX, textStartY, progressTextPaint)
            }
        }
    }

    /**
     * Changes only the paint, so the new color appears on the next draw.
     */
    fun setProgressBarBgColor(@ColorInt color: Int) {
        backgroundPaint.color = color
    }

    fun setProgressColor(@ColorInt color: Int) {
        progressPaint.color = color
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
