package dalvivan.me.lightbookkeeping

import android.content.Context
import android.widget.TextView
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.creditUsableAmount
import dalvivan.me.base.database.entities.isCreditAsset
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.abs

/** A credit asset (type 6). */
val Asset.isCredit: Boolean get() = isCreditAsset

/** A debt, lent or borrowed (type 4). */
val Asset.isLoan: Boolean get() = type == 4

/** The credit still usable: limit plus balance, less what installments hold, never below zero. */
fun Asset.calculateUsableCredit(installment: Double): Double {
    val usable = creditUsableAmount(initMoney, balance) - installment
    return if (usable < 0.0) 0.0 else usable
}

/** The drawable named by an asset's icon, or 0 when there is none of that name. */
fun Context.iconResource(name: String?): Int =
    if (name.isNullOrEmpty()) 0 else resources.getIdentifier(name, "drawable", packageName)

fun TextView.setDrawableEnd(drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
}

fun TextView.setDrawableStart(drawableRes: Int) {
    setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
}

fun TextView.clearDrawables() {
    setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
}

/** The amount without its sign, so -0.04 shows as 0.04. */
fun Double.absZero(): Double = abs(this)

/** Two decimals at most, trailing zeros dropped, no grouping: 1200.50 gives "1200.5". */
fun Double.formatPlain(): String =
    BigDecimal.valueOf(this).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()

/** The amount with two decimals and thousands separators, e.g. 12345.6 gives "12,345.60". */
fun Double.toCurrencyFormat(): String = java.text.DecimalFormat("#,##0.00").format(this)

/** A log line at info level under the given tag (the app's default tag when null). */
fun logInfo(tag: String?, message: String) {
    android.util.Log.i(tag ?: "YI_YU_APP", message)
}

fun logWarningWithDefaultTag(tag: String? = null, message: String) {
    android.util.Log.w(tag ?: "YI_YU_APP", message)
}

fun logInfoWithDefaultTag(tag: String? = null, message: String) {
    android.util.Log.i(tag ?: "YI_YU_APP", message)
}

/** "是" for true, "否" for false. */
fun Boolean.toYesNo(): String = if (this) "是" else "否"
