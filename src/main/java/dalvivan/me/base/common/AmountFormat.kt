package dalvivan.me.base.common

import dalvivan.me.lightbookkeeping.AppUtils

/** Amounts as the settings entry shows them: rounded half-up to two places. */
object AmountFormat {
    @JvmStatic
    fun formatAmount(amount: Double, flag: Boolean): String = AppUtils.formatMoney(amount, flag)

    @JvmStatic
    fun formatMoney(amount: Double): String = AppUtils.formatMoney(amount, false)
}
