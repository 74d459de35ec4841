package dalvivan.me.lightbookkeeping

object ColorResolver {
    /** The colour of the colour resource colorRes. */
    @JvmStatic
    fun resolve(context: android.content.Context, colorRes: Int): Int = context.getColor(colorRes)

    /** The colour that the context's theme gives the colour attribute attr. */
    @JvmStatic
    fun resolveColor(context: android.content.Context, attr: Int): Int = obtainAttrColor(context, attr)

    /** The size of the dimension resource dimenRes in whole pixels. */
    @JvmStatic
    fun dimenPx(context: android.content.Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    /** Rounds a money value to two decimals. */
    @JvmStatic
    fun round(money: Double): Double = MoneyFormatter.roundMoney(money)
}
