package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Installment
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * A number as plain text that parses back, rounded half up to cents: keepDecimal always shows two
 * decimals (1234.5 -> "1234.50"), otherwise trailing zeros go (1234.5 -> "1234.5", 12.0 -> "12").
 */
fun Double.formatNumber(keepDecimal: Boolean = false): String = decimalText(this, keepDecimal)

/** Principal plus charge. */
fun Installment.totalMoney(): Double = InstallmentCalculator.getInstallmentAmount(this)

private fun decimalText(value: Double, keepDecimal: Boolean): String {
    val pattern = if (keepDecimal) "0.00" else "0.##"
    val format = DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US))
    format.roundingMode = RoundingMode.HALF_UP
    return format.format(value)
}
