/*
 * Draws each day cell of a single-row week strip: the day number, "expense"/"income" dots, a
 * filled circle for today and the selected day, and a top-right "debt" badge. The drawing methods
 * receive no cell y. Vertical positions therefore come from mItemHeight and mTextBaseLine alone,
 * while the badge uses the view's y. OooOOO derives the shared dotRadius from the cell size; until
 * it runs the radius is 0 and the circles and dot offsets collapse. Paint setup in the property
 * initializers and init must stay in that order, because the init block overrides the view's layer
 * paint.
 */
package dalvivan.me.budget.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.WeekView

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.DisplayUtils
import dalvivan.me.lightbookkeeping.ResUtils
import dalvivan.me.lightbookkeeping.StringIds

class SimpleWeekView(context: Context) : WeekView(context) {

    /**
     * Shared by the scheme dot ring, the today circle and the selection circle.
     */
    private var dotRadius: Float = 0F
    private val todayPaint: Paint = Paint()

    /**
     * Inside apply, setLayerType is the view's method, so it sets a software layer with this
     * paint. The later init call with mSelectedPaint replaces that paint.
     */
    private val schemePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        setLayerType(View.LAYER_TYPE_SOFTWARE, this)
        maskFilter = BlurMaskFilter(4.0f, BlurMaskFilter.Blur.SOLID)
    }
    /**
     * Only used for drawCircle, so its CENTER alignment does not affect anything drawn.
     */
    private var debtPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        maskFilter = BlurMaskFilter(4.0f, BlurMaskFilter.Blur.SOLID)
    }
    /**
     * Default LEFT alignment, so the label is centered manually in onDrawText.
     */
    private var debtTextPaint: Paint = Paint().apply {
        textSize = DisplayUtils.dpToPx(8f, context)
        color = ResUtils.getColor(context, ColorIds.colorWhite)
        isFakeBoldText = true
        isAntiAlias = true
    }
    private var schemeDotRadius = 0F
    private var debtCircleRadius = 0F
    private var padding = 0
    private var textBaselineOffset = 0F

    init {
        schemeDotRadius = DisplayUtils.dpToPx(2f, context)
        debtCircleRadius = DisplayUtils.dpToPx(7f, context)
        padding = DisplayUtils.dpToPxInt(4, context)
        // Baseline offset below y + padding that places the label over the badge circle: radius -
        // descent + half line height + 1dp. At density 1 with top -10, bottom 3 and descent 2 this
        // gives 12.5.
        textBaselineOffset =
            debtTextPaint.fontMetrics.run { debtCircleRadius - descent + (bottom - top) / 2 } + DisplayUtils.dpToPx(
                1F,
                context
            )

        // Software rendering so the blur mask filters are applied. Its paint is the one that
        // remains on the layer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, mSelectedPaint)
        mSelectedPaint.maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID)
        with(todayPaint) {
            color = ResUtils.getColor(context, ColorIds.colorThemeToWhite)
            isAntiAlias = true
            style = Paint.Style.FILL
            maskFilter = BlurMaskFilter(8f, BlurMaskFilter.Blur.SOLID)
        }
    }

    private fun measureTextWidth(str: String) = debtTextPaint.measureText(str)

    override fun OooOOO() {
        // Uses a smaller factor than the month view: for a 100x80 cell, 80 / 5 * 2 = 32.
        dotRadius = min(mItemWidth, mItemHeight) / 5 * 2f
    }

    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int
    ) {
        val centerX = x + mItemWidth / 2f
        // No y offset, because the single row starts at the top of the view.
        val centerY = mItemHeight / 2f
        calendar.schemes?.run {
            // A null scheme list skips all dots. An empty one matches neither case and draws
            // nothing.
            val isExpenseExist = any { it.scheme == "expense" }
            val isIncomeExist = any { it.scheme == "income" }
            when {
                // two dots below the day, at 102° and 78°
                isExpenseExist && isIncomeExist -> {
                    // Both schemes present guarantees at least two entries, so this[1] is in
                    // range. Colors are taken by list position.
                    schemePaint.color = this[0].shcemeColor
                    canvas.drawCircle(
                        (centerX + dotRadius * cos(Math.PI * 17 / 30)).toFloat(),
                        (centerY + dotRadius * sin(Math.PI * 17 / 30)).toFloat(),
                        schemeDotRadius,
                        schemePaint
                    )
                    schemePaint.color = this[1].shcemeColor
                    canvas.drawCircle(
                        (centerX + dotRadius * cos(Math.PI * 13 / 30)).toFloat(),
                        (centerY + dotRadius * sin(Math.PI * 13 / 30)).toFloat(),
                        schemeDotRadius,
                        schemePaint
                    )
                }
                !isExpenseExist && !isIncomeExist -> Unit
                else -> {
                    // One of the two schemes gives a single dot directly below center at distance
                    // dotRadius, since the angle is π/2.
                    schemePaint.color = this[0].shcemeColor
                    canvas.drawCircle(
                        (centerX + dotRadius * cos(Math.PI / 2)).toFloat(),
                        (centerY + dotRadius * sin(Math.PI / 2)).toFloat(),
                        schemeDotRadius,
                        schemePaint
                    )
                }
            }
        }
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Used unchanged for every branch, since the row starts at the view top.
        val baselineY = mTextBaseLine
        val cx = x + mItemWidth / 2f
        val cy = mItemHeight / 2f

        // Today wins over selection and schemes.
        if (calendar.isCurrentDay) {
            canvas.drawCircle(cx, cy, dotRadius, todayPaint)
            canvas.drawText(calendar.day.toString(), cx, baselineY, mCurDayTextPaint)
        } else {
            when {
                isSelected -> {
                    canvas.drawText(calendar.day.toString(), cx, baselineY, mSelectTextPaint)
                }
                // Every non-today scheme day uses mSchemeTextPaint, inside or outside the current
                // month.
                hasScheme -> {
                    canvas.drawText(
                        calendar.day.toString(), cx, baselineY,
                        when {
                            calendar.isCurrentDay -> mCurDayTextPaint
                            calendar.isCurrentMonth -> mSchemeTextPaint
                            else -> mSchemeTextPaint
                        }
                    )
                }
                else -> {
                    // Days without schemes all use mCurMonthTextPaint, so other-month days look
                    // like in-month days here.
                    canvas.drawText(
                        calendar.day.toString(), cx, baselineY,
                        when {
                            calendar.isCurrentDay -> mCurDayTextPaint
                            calendar.isCurrentMonth -> mCurMonthTextPaint
                            else -> mCurMonthTextPaint
                        }
                    )
                }
            }
        }
        // y here is the view's own y position
        calendar.schemes?.find { it.scheme == "debt" }?.let {
            // Only the first "debt" entry is used, on any cell including today or the selected
            // one.
            debtPaint.color = it.shcemeColor
            canvas.drawCircle(
                x + mItemWidth - padding - debtCircleRadius / 2,
                y + padding + debtCircleRadius,
                debtCircleRadius,
                debtPaint
            )
            val debtText = YiYuApp.instance.getString(StringIds.calendar_scheme_debt)
            // Label x is the badge center minus half the measured text width. With center x + 92.5
            // and a 10px-wide label it starts at x + 87.5.
            canvas.drawText(
                debtText,
                x + mItemWidth - padding - debtCircleRadius / 2 - measureTextWidth(debtText) / 2,
                y + padding + textBaselineOffset,
                debtTextPaint
            )
        }
    }

    /**
     * Draws the blurred selection circle at the cell center with dotRadius and returns true for
     * every call.
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = mItemHeight / 2f
        canvas.drawCircle(
            cx, cy, dotRadius, mSelectedPaint
        )
        return true
    }
}
