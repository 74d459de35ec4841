package dalvivan.me.lightbookkeeping

object ColorResolver {
    /** Rounds a money value to two decimals. */
    @JvmStatic
    fun round(money: Double): Double = MoneyFormatter.roundMoney(money)
}
