/*
 * Draws each day cell of a month calendar grid: the day number, one or two dots for "expense" and
 * "income" schemes, a filled circle behind today and behind the selected day, and a small labeled
 * badge in the top-right corner for a "debt" scheme. Paints and dp-based sizes are fixed at
 * construction, while OooOOOO derives dotRadius from the cell size. That single radius is shared
 * by the scheme dot ring, the today circle and the selection circle, so it stays 0 until OooOOOO
 * runs. Every shape is placed from the cell origin (x, y) plus mItemWidth and mItemHeight.
 */
package dalvivan.me.budget.view

import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

import com.haibin.calendarview.Calendar
import com.haibin.calendarview.MonthView

import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.ColorIds
import dalvivan.me.lightbookkeeping.DisplayUtils
import dalvivan.me.lightbookkeeping.ResUtils
import dalvivan.me.lightbookkeeping.StringIds

class SimpleMonthView(context: Context) : MonthView(context) {

    /**
     * Ring radius on which scheme dots sit, and radius of the today and selection circles.
     */
    private var dotRadius: Float = 0F
    private val todayPaint: Paint = Paint()

    /**
     * Its color is reassigned before each dot. Inside apply, setLayerType resolves to the view's
     * method, because Paint has none, so it puts the view on a software layer with this paint.
     * Property initializers run before init, so that layer paint is later replaced by
     * mSelectedPaint.
     */
    private val schemePaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        setLayerType(View.LAYER_TYPE_SOFTWARE, this)
        maskFilter = BlurMaskFilter(4.0f, BlurMaskFilter.Blur.SOLID)
    }
    /**
     * Fills the debt badge circle. Its CENTER alignment has no effect here, since this paint is
     * only passed to drawCircle.
     */
    private var debtPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
        maskFilter = BlurMaskFilter(4.0f, BlurMaskFilter.Blur.SOLID)
    }
    /**
     * Keeps Paint's default LEFT alignment, which is why onDrawText subtracts half the measured
     * width to center the label.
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
        // Baseline of the debt label below y + padding: circle radius minus descent plus half the
        // line height, plus 1dp. At density 1 with top -10, bottom 3 and descent 2 this is 7 - 2 +
        // 6.5 + 1 = 12.5.
        textBaselineOffset =
            debtTextPaint.fontMetrics.run { debtCircleRadius - descent + (bottom - top) / 2 } + DisplayUtils.dpToPx(
                1F,
                context
            )

        // BlurMaskFilter is not applied on hardware-accelerated layers on many Android versions,
        // so the view is drawn in software. This call's paint is the layer paint that remains.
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

    override fun OooOOOO() {
        // For a 100x80 cell: min is 80, 80 / 5 = 16 and 16 * 2.2 = 35.2.
        dotRadius = min(mItemWidth, mItemHeight) / 5 * 2.2f
    }

    override fun onDrawScheme(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int
    ) {
        val centerX = x + mItemWidth / 2f
        val centerY = y + mItemHeight / 2f
        // A null scheme list draws nothing.
        calendar.schemes?.run {
            val isExpenseExist = any { it.scheme == "expense" }
            val isIncomeExist = any { it.scheme == "income" }
            when {
                // two dots below the day, at 102° and 78°
                isExpenseExist && isIncomeExist -> {
                    // Having both schemes means the list has at least two entries, so this[1] is
                    // in range. Colors come from list positions 0 and 1, not from the matched
                    // entries.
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
                // No dots when neither scheme is present, even if other schemes such as "debt"
                // exist.
                !isExpenseExist && !isIncomeExist -> Unit
                else -> {
                    // Exactly one of the two is present, so a single dot is drawn straight below
                    // center: cos(π/2) = 0 and sin(π/2) = 1. With dotRadius 35.2 it sits 35.2px
                    // below centerY.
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
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // mTextBaseLine is measured from the cell top, so y is added. Every branch below shares
        // this baseline.
        val baselineY = mTextBaseLine + y
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f

        // Today takes precedence over selection and schemes, with a filled todayPaint circle under
        // the number.
        if (calendar.isCurrentDay) {
            canvas.drawCircle(cx, cy, dotRadius, todayPaint)
            canvas.drawText(calendar.day.toString(), cx, baselineY, mCurDayTextPaint)
        } else {
            when {
                isSelected -> {
                    canvas.drawText(calendar.day.toString(), cx, baselineY, mSelectTextPaint)
                }
                // Non-today days that have schemes use mSchemeTextPaint in the current month and
                // mOtherMonthTextPaint otherwise.
                hasScheme -> {
                    canvas.drawText(
                        calendar.day.toString(), cx, baselineY,
                        when {
                            calendar.isCurrentDay -> mCurDayTextPaint
                            calendar.isCurrentMonth -> mSchemeTextPaint
                            else -> mOtherMonthTextPaint
                        }
                    )
                }
                else -> {
                    canvas.drawText(
                        calendar.day.toString(), cx, baselineY,
                        when {
                            calendar.isCurrentDay -> mCurDayTextPaint
                            calendar.isCurrentMonth -> mCurMonthTextPaint
                            else -> mOtherMonthTextPaint
                        }
                    )
                }
            }
        }
        // Runs for every cell, including today and selected ones. Only the first "debt" entry is
        // used.
        calendar.schemes?.find { it.scheme == "debt" }?.let {
            debtPaint.color = it.shcemeColor
            // Badge center is padding + r down and r/2 left of the right padding edge. With width
            // 100, padding 4 and r 7 the center lies at x + 92.5, reaching x + 99.5.
            canvas.drawCircle(
                x + mItemWidth - padding - debtCircleRadius / 2,
                y + padding + debtCircleRadius,
                debtCircleRadius,
                debtPaint
            )
            // The label's x subtracts half the measured width of the drawn label, and its baseline
            // uses textBaselineOffset from the init block.
            canvas.drawText(
                YiYuApp.instance.getString(StringIds.calendar_scheme_debt),
                x + mItemWidth - padding - debtCircleRadius / 2 - measureTextWidth(YiYuApp.instance.getString(StringIds.calendar_scheme_debt)) / 2,
                y + padding + textBaselineOffset,
                debtTextPaint
            )
        }
    }

    /**
     * Draws the selection circle at the cell center with the same dotRadius as today's circle,
     * blurred by the 8px SOLID mask set in init. Returns true in every case, whatever hasScheme
     * is.
     */
    override fun onDrawSelected(
        canvas: Canvas,
        calendar: Calendar,
        x: Int,
        y: Int,
        hasScheme: Boolean
    ): Boolean {
        val cx = x + mItemWidth / 2f
        val cy = y + mItemHeight / 2f
        canvas.drawCircle(
            cx, cy, dotRadius, mSelectedPaint
        )
        return true
    }
}
