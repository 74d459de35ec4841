/*
 * Draws each day cell of a calendar week row: the day number on top and, under it, the day's
 * expense and income amounts from its schemes, or its lunar text when it has neither. For each
 * cell, WeekView calls onDrawSelected, onDrawScheme and onDrawText with the cell's left edge x.
 * onDrawSelected paints a rounded translucent accent background, and onDrawScheme draws nothing.
 * The paints are built once in init and shared by every cell, so onDrawText sets the small paint's
 * colour before each line it draws.
 */
package dalvivan.me.home.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import com.haibin.calendarview.WeekView
import dalvivan.me.base.core.AmountFormatter
import dalvivan.me.lightbookkeeping.AppColors
import dalvivan.me.lightbookkeeping.CalendarDay
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.expenseColor
import dalvivan.me.lightbookkeeping.incomeColor

class ComplexWeekView(
    context: Context,
) : WeekView(context) {
    private val backgroundPaint = Paint()
    private val labelPaint = Paint()
    private val accentTextPaint = Paint()
    private val secondaryLabelPaint = Paint()
    private val accentSmallPaint = Paint()
    /**
     * Used as both the x and y corner radius, in pixels, of the selection background.
     */
    private val cornerRadius = 20f

    /**
     * Colours are resolved once from the context; the day paints use 14sp bold text and the amount
     * and lunar paints use 10sp, all centred so x is the cell middle.
     */
    init {
        backgroundPaint.apply {
            color = ColorResolver.resolveColor(context, AppColors.colorAccentTranslucent)
            isAntiAlias = true
            style = Paint.Style.FILL
        }

        labelPaint.apply {
            color = ColorResolver.resolveColor(context, AppColors.colorLabel)
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = DimensionUtils.spToPx(context, 14f)
            isFakeBoldText = true
        }

        accentTextPaint.apply {
            color = ColorResolver.resolveColor(context, AppColors.colorAccent)
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = DimensionUtils.spToPx(context, 14f)
            isFakeBoldText = true
        }

        secondaryLabelPaint.apply {
            color = ColorResolver.resolveColor(context, AppColors.colorSecondaryLabel1)
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = DimensionUtils.spToPx(context, 10f)
        }

        accentSmallPaint.apply {
            color = ColorResolver.resolveColor(context, AppColors.colorAccent)
            isAntiAlias = true
            style = Paint.Style.FILL
            textAlign = Paint.Align.CENTER
            textSize = DimensionUtils.spToPx(context, 10f)
        }
    }

    override fun onDrawScheme(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
    ) {
    }

    override fun onDrawText(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
        hasScheme: Boolean,
        isSelected: Boolean,
    ) {
        // baseY lifts the day number a quarter of the cell height above mTextBaseLine, which
        // leaves room for up to two amount lines below it.
        val cx = x + mItemWidth / 2f
        val baseY = -mItemHeight / 4f
        val day = calendar.day.toString()
        // Each amount is the other string of the first scheme tagged "ex" or "in"; with no schemes
        // or no matching tag it is null, and later duplicates are ignored.
        val expense = calendar.schemes?.firstOrNull { it.scheme == "ex" }?.other
        val income = calendar.schemes?.firstOrNull { it.scheme == "in" }?.other
        //draw day
        canvas.drawText(
            day,
            cx,
            baseY + mTextBaseLine,
            if (isSelected || calendar.isCurrentDay) accentTextPaint else labelPaint,
        )
        //draw scheme
        val target = if (isSelected) accentSmallPaint else secondaryLabelPaint
        // With both amounts, expense sits on mTextBaseLine and income a quarter cell below it.
        // Expense is drawn with its sign flipped, so "12.5" becomes "-12.5" and "-3" becomes "+3".
        // Income gets "+" unless it contains "-", so "5" shows "+5" and "-5" stays "-5".
        if (!income.isNullOrBlank() && !expense.isNullOrBlank()) {
            // A selected cell keeps the accent colour; otherwise the shared secondary paint is
            // recoloured here, which also replaces whatever colour the previous cell left on it.
            if (!isSelected) target.color = AmountFormatter.getExpenseColor(context)
            canvas.drawText(
                if (expense.contains("-")) "+${expense.removePrefix("-")}" else "-$expense",
                cx,
                mTextBaseLine,
                target,
            )
            if (!isSelected) target.color = AmountFormatter.getIncomeColor(context)
            canvas.drawText(
                if (income.contains("-")) income else "+$income",
                cx,
                mTextBaseLine + mItemHeight / 4,
                target,
            )
        } else if (!income.isNullOrBlank() || (!expense.isNullOrBlank())) {
            // A single amount is drawn alone, a tenth of the cell height below the baseline.
            if (income.isNullOrBlank() && !expense.isNullOrBlank()) {
                if (!isSelected) target.color = AmountFormatter.getExpenseColor(context)
                canvas.drawText(
                    if (expense.contains("-")) "+${expense.removePrefix("-")}" else "-$expense",
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    target,
                )
            } else if (!income.isNullOrBlank()) {
                if (!isSelected) target.color = AmountFormatter.getIncomeColor(context)
                canvas.drawText(
                    if (income.contains("-")) income else "+$income",
                    cx,
                    mTextBaseLine + mItemHeight / 10,
                    target,
                )
            }
        } else {
            // This resets the shared paint to its init colour, because an earlier cell may have
            // left it in an amount colour.
            if (!isSelected) target.color =
                ColorResolver.resolveColor(context, AppColors.colorSecondaryLabel1)
            canvas.drawText(
                calendar.lunar,
                cx,
                mTextBaseLine + mItemHeight / 10,
                target,
            )
        }
    }

    override fun onDrawSelected(
        canvas: Canvas,
        calendar: CalendarDay,
        x: Int,
    ): Boolean {
        // Covers the whole cell, from x to x + mItemWidth and over the full height.
        canvas.drawRoundRect(
            x.toFloat(),
            0f,
            (x + mItemWidth).toFloat(),
            mItemHeight.toFloat(),
            cornerRadius,
            cornerRadius,
            backgroundPaint,
        )
        return false
    }
}

// Until ColorResolver and AmountFormatter carry these: a colour resource, and the colours of
// expense and income amounts.
private fun ColorResolver.resolveColor(context: Context, colorRes: Int): Int = context.getColor(colorRes)
private fun AmountFormatter.getExpenseColor(context: Context): Int = context.expenseColor()
private fun AmountFormatter.getIncomeColor(context: Context): Int = context.incomeColor()
