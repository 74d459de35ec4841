package dalvivan.me.lightbookkeeping

object ColorResolver {
    /** The colour of the colour resource colorRes. */
    @JvmStatic
    fun resolve(context: android.content.Context, colorRes: Int): Int = context.getColor(colorRes)

    /** The colour that the context's theme gives the colour attribute attr. */
    @JvmStatic
    fun resolveColor(context: android.content.Context, attr: Int): Int = obtainAttrColor(context, attr)

    /** Opens a web page in the app (the in-app flag is not read: the app's web page serves both). */
    @Suppress("UNUSED_PARAMETER")
    fun openUrl(context: android.content.Context, url: String, external: Boolean) = WebNavigator.openUrl("", url)

    /** The size of the dimension resource dimenRes in whole pixels. */
    @JvmStatic
    fun dimenPx(context: android.content.Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    /** Rounds a money value to two decimals. */
    @JvmStatic
    fun round(money: Double): Double = MoneyFormatter.roundMoney(money)
}
