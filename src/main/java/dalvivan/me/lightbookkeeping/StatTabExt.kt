package dalvivan.me.lightbookkeeping

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.github.mikephil.charting.charts.Chart
import kotlinx.coroutines.launch

/** Colour of an expense amount: red, or green when the user swapped the two. */
fun Context.expenseColor(): Int = obtainAttrColor(
    this, if (AppSettings.isExpenseGreenIncomeRed2()) R.attr.colorRecordIncrease else R.attr.colorRecordReduce
)

/** Colour of an income amount: green, or red when the user swapped the two. */
fun Context.incomeColor(): Int = obtainAttrColor(
    this, if (AppSettings.isExpenseGreenIncomeRed2()) R.attr.colorRecordReduce else R.attr.colorRecordIncrease
)

fun Context.getAttrColor(attr: Int): Int = obtainAttrColor(this, attr)

fun Context.getAttrColorStateList(attr: Int): ColorStateList = ColorStateList.valueOf(getAttrColor(attr))

fun Context.obtainColorStateListAttr(attr: Int): ColorStateList = getAttrColorStateList(attr)

fun Context.getColor2(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Int.toStateList(): ColorStateList = ColorStateList.valueOf(this)

/** Redraws a chart after its data or settings changed. */
fun Chart<*>.refresh() {
    notifyDataSetChanged()
    invalidate()
}

fun Chart<*>.refreshChart() = refresh()

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.visible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.INVISIBLE
}

/** Money with two decimals, as the stat pages show totals. */
fun Double.formatMoney(): String = AppUtils.formatMoney(this, false)

fun Float.formatAmount(): String = AppUtils.formatMoney(this.toDouble(), false)

/** Runs block in the view model's scope on the main thread; a failure goes to onError. */
fun BaseViewModel.launchSafely(block: SuspendBlock, onError: ErrorBlock) {
    viewModelScope.launch {
        try {
            block.run()
        } catch (e: Throwable) {
            onError.onError(e)
        }
    }
}

fun colorStateList(color: Int): ColorStateList = ColorStateList.valueOf(color)

/** Money with two decimals (trailing zeros dropped when asked), led by the currency symbol when asked. */
fun Double.formatAmount(withSymbol: Boolean = false, trimZero: Boolean = false): String =
    (if (withSymbol) AppSettings.currencySymbol ?: "" else "") +
        (if (trimZero) formatPlain() else AppUtils.formatMoney(this, false))

/** Shows a gone view and hides a shown one. */
fun View.reverseVisible() {
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/** A chart value with at most `scale` decimals and no trailing zeros, led by the currency symbol when asked. */
fun formatChartValue(value: Float, withSymbol: Boolean, scale: Int): String {
    val text = java.math.BigDecimal.valueOf(value.toDouble())
        .setScale(scale, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
    return (if (withSymbol) AppSettings.currencySymbol ?: "" else "") + text
}

/** The date-time of a Date in the device's zone. */
fun toLocalDateTime(date: java.util.Date): java.time.LocalDateTime =
    java.time.LocalDateTime.ofInstant(date.toInstant(), java.time.ZoneId.systemDefault())
