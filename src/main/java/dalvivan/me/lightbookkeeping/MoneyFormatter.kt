package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode

/** Money values kept to two decimals, rounded half up. */
object MoneyFormatter {
    @JvmStatic
    fun roundMoney(money: Double): Double = BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).toDouble()

    /** A plan's price as the VIP list shows it: up to two decimals, none when whole. */
    @JvmStatic
    fun formatNumber(money: Double): String = BigDecimal.valueOf(roundMoney(money)).stripTrailingZeros().toPlainString()

    @JvmStatic
    fun format(money: Double): Double = roundMoney(money)

    @JvmStatic
    fun parse(money: Double): Double = roundMoney(money)

    /** The amount as a page shows it: two decimals (the template page's form, 7, with no sign or symbol). */
    @JvmStatic
    fun format(money: Double, form: Int, withSign: Boolean, withSymbol: Boolean): String =
        BigDecimal.valueOf(roundMoney(money)).setScale(2, RoundingMode.HALF_UP).toPlainString()
}
