/*
 * Draws each day cell of a month calendar on a Canvas as a subclass of the calendar library's
 * MonthView, which supplies the cell size fields mItemWidth, mItemHeight and mTextBaseLine and
 * calls the three draw hooks. The Paints are set up once in init and reused for every cell, and
 * lunarPaint and schemeDotPaint have their colour rewritten before each use. onDrawText reads a
 * day's "ex" and "in" scheme entries to choose between amount lines and the lunar date, while
 * onDrawScheme looks for one of three other scheme values and draws a coloured badge for it.
 */
package dalvivan.me.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.MonthView
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.lightbookkeeping.CalendarDay
import dalvivan.me.lightbookkeeping.ColorRes
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.incomeColor
import dalvivan.me.lightbookkeeping.SchemeColorIds

class ComplexMonthView(context: Context) : MonthView(context) {
    private val selectBackgroundPaint = Paint()
    private val textPaint = Paint()
    private val selectedTextPaint = Paint()
    private val lunarPaint = Paint()
    private val schemeTextPaint = Paint()
    /**
     * Corner radius in raw pixels, unlike the dp-scaled badge sizes below.
     */
    private val cornerRadius = 20f

    /**
     * Gap between the badge and the cell's top and right edges.
     */
    private val dotMargin = DimensionUtils.dp(context, 4f).toFloat()
    private val schemeDotPaint = Paint()

    /**
     * Used as the badge circle's radius in onDrawScheme, and as the drop of its centre below
     * dotMargin.
     */
    private val dotSize: Float = DimensionUtils.dp(context, 7f).toFloat()
    private val schemeLabelPaint = Paint()

    /**
     * Offset from the badge's top margin to the label baseline; computed once in init because it
     * depends only on schemeLabelPaint's fixed text size.
     */
    private val schemeLabelBaseline: Float

    init {
        selectBackgroundPaint.color = ColorResolver.resolveColor(context, ColorRes.colorAccentTranslucent)
        selectBackgroundPaint.isAntiAlias = true
        selectBackgroundPaint.style = Paint.Style.FILL

        textPaint.color = ColorResolver.resolveColor(context, ColorRes.colorLabel)
        textPaint.isAntiAlias = true
        textPaint.style = Paint.Style.FILL
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.textSize = DimensionUtils.sp(context, 14f)
        textPaint.isFakeBoldText = true

        selectedTextPaint.color = ColorResolver.resolveColor(context, ColorRes.colorAccent)
        selectedTextPaint.isAntiAlias = true
        selectedTextPaint.style = Paint.Style.FILL
        selectedTextPaint.textAlign = Paint.Align.CENTER
        selectedTextPaint.textSize = DimensionUtils.sp(context, 14f)
        selectedTextPaint.isFakeBoldText = true

        lunarPaint.color = ColorResolver.resolveColor(context, ColorRes.colorSecondaryLabel1)
        lunarPaint.isAntiAlias = true
        lunarPaint.style = Paint.Style.FILL
        lunarPaint.textAlign = Paint.Align.CENTER
        lunarPaint.textSize = DimensionUtils.sp(context, 10f)

        schemeTextPaint.color = ColorResolver.resolveColor(context, ColorRes.colorAccent)
        schemeTextPaint.isAntiAlias = true
        schemeTextPaint.style = Paint.Style.FILL
        schemeTextPaint.textAlign = Paint.Align.CENTER
        schemeTextPaint.textSize = DimensionUtils.sp(context, 10f)

        schemeDotPaint.isAntiAlias = true
        schemeDotPaint.style = Paint.Style.FILL

        schemeLabelPaint.color = context.getColor(SchemeColorIds.colorWhite)
        schemeLabelPaint.isAntiAlias = true
        schemeLabelPaint.style = Paint.Style.FILL
        schemeLabelPaint.textSize = DimensionUtils.sp(context, 8f)
        schemeLabelPaint.isFakeBoldText = true

        val fontMetrics = schemeLabelPaint.fontMetrics
        // The baseline lies half the label's font height, less its descent, plus 1dp below the
        // circle centre at dotSize. For example, dotSize 21, descent 6, bottom minus top 30 and
        // 1dp of 3 give 21 - 6 + 15 + 3 = 33.
        schemeLabelBaseline = dotSize - fontMetrics.descent + (fontMetrics.bottom - fontMetrics.top) / 2 + DimensionUtils.dp(
            context,
            1f
        )
    }

    // Draws the selection background of a day cell
    override fun onDrawSelected(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int) {
        // Fills the whole cell, from (x, y) to (x + mItemWidth, y + mItemHeight), with the
        // translucent accent colour.
        canvas.drawRoundRect(
            x.toFloat(), y.toFloat(), (x + mItemWidth).toFloat(), (y + mItemHeight).toFloat(),
            cornerRadius, cornerRadius, selectBackgroundPaint
        )
    }

    // Draws the day number and, below it, the day's expense/income or its lunar date
    override fun onDrawText(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
        y: Int,
        hasScheme: Boolean,
        isSelected: Boolean
    ) {
        // Horizontal centre of the cell; every text paint in this method is centre-aligned, so
        // each line centres on cx.
        val cx = x + mItemWidth / 2f
        // This lifts the day number a quarter of mItemHeight above the lower text line. For
        // example, with a value of 80 the number moves up by 20.
        val cy = y - mItemHeight / 4f

        // Each amount is the other field of the first scheme tagged "ex" or "in". It is null when
        // the day has no schemes or no such entry, and the checks below treat a blank string the
        // same as null.
        val expense = calendar.schemes?.firstOrNull { it.scheme == "ex" }?.other
        val income = calendar.schemes?.firstOrNull { it.scheme == "in" }?.other

        // The selected day and today both take the accent paint, and other days use the label
        // colour.
        canvas.drawText(
            calendar.day.toString(), cx,
            cy + mTextBaseLine, if (isSelected || calendar.isCurrentDay) selectedTextPaint else textPaint
        )


        // When selected, schemeTextPaint keeps its accent colour. Otherwise lunarPaint is
        // recoloured in each branch below, because the colour left by the previous cell would
        // carry over.
        val paint = if (isSelected) schemeTextPaint else lunarPaint
        if (!income.isNullOrBlank() && !expense.isNullOrBlank()) {
            // Has both expense and income
            if (!isSelected) {
                paint.color = AmountFormatter.expenseColor(context)
            }
            // A negative expense is shown with a "+" sign
            canvas.drawText(
                if (expense.startsWith("-")) "+" + expense.removePrefix("-") else "-$expense",
                cx,
                y + mTextBaseLine,
                paint
            )
            // In this branch the income line sits mItemWidth-independent, a quarter of
            // mItemHeight below the expense line.
            if (!isSelected) {
                paint.color = AmountFormatter.incomeColor(context)
            }
            // An income of 8 is drawn as "+8", while "-8" is drawn unchanged.
            canvas.drawText(
                if (!income.startsWith("-")) "+$income" else income,
                cx,
                y + mTextBaseLine + mItemHeight / 4,
                paint
            )
        } else if (income.isNullOrBlank() && expense.isNullOrBlank()) {
            // Doesn't have expense or income
            if (!isSelected) {
                paint.color = ColorResolver.resolveColor(context, ColorRes.colorSecondaryLabel1)
            }
            // With neither amount, the lunar date drops a tenth of mItemHeight below the baseline;
            // with mItemHeight 80 that is 8. The single-amount branches below use the same offset.
            canvas.drawText(
                calendar.lunar,
                cx,
                y + mTextBaseLine + mItemHeight / 10,
                paint
            )
        } else if (income.isNullOrBlank() && !expense.isNullOrBlank()) {
            // Only has expense
            if (!isSelected) {
                paint.color = AmountFormatter.expenseColor(context)
            }
            // An expense of 12.5 is drawn as "-12.5", and one of -3 as "+3".
            canvas.drawText(
                if (expense.startsWith("-")) "+" + expense.removePrefix("-") else "-$expense",
                cx,
                y + mTextBaseLine + mItemHeight / 10,
                paint
            )
        } else if (!income.isNullOrBlank()) {
            // Only has income
            if (!isSelected) {
                // Reached only when income is present and expense is blank, since the branches
                // above take every other case.
                paint.color = AmountFormatter.incomeColor(context)
            }
            canvas.drawText(
                if (!income.startsWith("-")) "+$income" else income,
                cx,
                y + mTextBaseLine + mItemHeight / 10,
                paint
            )
        }
    }

    // Draws a colored badge with its label in the top right corner of the cell
    override fun onDrawScheme(canvas: Canvas, calendar: CalendarDay, x: Int, y: Int) {
        // Only the first scheme matching one of the three values gets a badge; if none matches,
        // the method returns and the cell has no badge.
        val schemeItem = calendar.schemes?.firstOrNull {
            it.scheme == "\u8fd8" || it.scheme == "\u4f11" || it.scheme == "\u8865"
        } ?: return
        // Each of the three values maps to its own colour from SchemeColorIds.
        val isTransfer = schemeItem.scheme == "\u8fd8"
        if (isTransfer) {
            schemeDotPaint.color = context.getColor(SchemeColorIds.colorRecordTransfer)
        } else if (schemeItem.scheme == "\u4f11") {
            schemeDotPaint.color = context.getColor(SchemeColorIds.colorGreenPerfect)
        } else if (schemeItem.scheme == "\u8865") {
            schemeDotPaint.color = context.getColor(SchemeColorIds.colorRedPerfect)
        }
        // The !! cannot throw, because the match above compared scheme against non-null literals.
        val schemeString = schemeItem.scheme!!
        // Centred dotMargin plus dotSize/2 in from the right edge and dotMargin plus dotSize down
        // from the top, with radius dotSize.
        canvas.drawCircle(
            x + mItemWidth - dotMargin - dotSize / 2,
            y + dotMargin + dotSize, // shift down
            dotSize, schemeDotPaint
        )
        // schemeLabelPaint keeps the default left alignment, so half the measured text width is
        // subtracted to centre the label on the circle's x.
        canvas.drawText(
            schemeString,
            x + mItemWidth - dotMargin - dotSize / 2 - schemeLabelPaint.measureText(schemeString) / 2,
            y + dotMargin + schemeLabelBaseline,
            schemeLabelPaint
        )
    }
}

// Until ColorResolver and AmountFormatter carry these: a colour resource, and the colours of
// expense and income amounts.
private fun ColorResolver.resolveColor(context: Context, colorRes: Int): Int = context.getColor(colorRes)
/**
 * Delegates to the Context extension imported from the lightbookkeeping package; the receiver
 * itself is not used, and the income variant below works the same way.
 */
private fun AmountFormatter.expenseColor(context: Context): Int = context.expenseColor()
private fun AmountFormatter.incomeColor(context: Context): Int = context.incomeColor()
