/*
 * Formats budget progress for display. budgetRemain writes the remaining or overspent amount into
 * a TextView and returns the remaining fraction, and budgetColor maps fractions like this one to a
 * colour band.
 */
@file:JvmName("BudgetKt")

package dalvivan.me.base.database.entities

import android.content.Context
import android.widget.TextView
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.core.format
import dalvivan.me.lightbookkeeping.R
import dalvivan.me.lightbookkeeping.resolveColor

/**
 * Bands are checked in order, so 0.5 gets the increase colour. Values above 1.0, such as the 1.2f
 * budgetRemain returns, fall to the else branch and share the colour used for values below 0.3.
 */
fun Context.budgetColor(percent: Float): Int {
    return when {
        percent in 0.5f..1.0f -> resolveColor(R.color.colorRecordIncrease)
        percent in 0.3f..0.5f -> resolveColor(R.color.colorRecordSurplus)
        percent < 0.3f -> resolveColor(R.color.colorRecordReduce)
        else -> resolveColor(R.color.colorRecordReduce)
    }
}


/**
 * 设置剩余预算文本并返回剩余比例；预算用尽或超支时返回 1.2f。
 */
fun TextView.budgetRemain(currentCost: Double, budget: Double): Float {
    // Amounts that show the same count as run out, so a tiny rounding difference does not go to
    // the overspend or surplus branch.
    if (currentCost.format() == budget.format()) {
        text = YiYuApp.INSTANCE.getString(R.string.budget_run_out)
        return 1.2f
    }
    // The surplus branch returns the remaining fraction. For example, a budget of 1000 with a cost
    // of 250 gives 0.75.
    return if (currentCost > budget) {
        text = YiYuApp.INSTANCE.getString(R.string.budget_overspend, (currentCost - budget).format(withSymbol = true))
        1.2f
    } else {
        text = YiYuApp.INSTANCE.getString(R.string.budget_surplus, (budget - currentCost).format(withSymbol = true))
        ((budget - currentCost)/budget).toFloat()
    }
}
