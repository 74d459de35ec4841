package dalvivan.me.base.core

import java.text.DecimalFormat

/** Money with two decimals and thousands separators, e.g. 1234.5 -> "1,234.50"; withSymbol puts "¥" in front. */
fun Double.format(withSymbol: Boolean = false): String {
    val text = DecimalFormat("#,##0.00").format(this)
    return if (withSymbol) "¥$text" else text
}

/** The amount as format gives it; showSymbol puts the currency symbol in front. */
fun Double.formatAmount(showSymbol: Boolean = false): String = format(showSymbol)
