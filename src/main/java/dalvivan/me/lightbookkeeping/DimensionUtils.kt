package dalvivan.me.lightbookkeeping

import android.content.Context
import android.util.TypedValue

/** dp and sp to pixels with the context's display metrics. */
object DimensionUtils {
    /** Whole pixels, rounded, for a size in dp. */
    @JvmStatic
    fun dp(context: Context, dp: Float): Int =
        Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics))

    @JvmStatic
    fun dp(context: Context, dp: Int): Int = dp(context, dp.toFloat())

    /** Pixels for a text size in sp. */
    @JvmStatic
    fun sp(context: Context, sp: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)

    @JvmStatic
    fun spToPx(context: Context, sp: Float): Float = sp(context, sp)

    /** Whole pixels, rounded, for a text size in sp. */
    @JvmStatic
    fun toSpToPx(context: Context, sp: Int): Int = Math.round(sp(context, sp.toFloat()))

    /** A dimension resource in whole pixels. */
    @JvmStatic
    fun getPixelSize(context: Context, dimenRes: Int): Int = context.resources.getDimensionPixelSize(dimenRes)

    @JvmStatic
    fun toPx(context: Context, sp: Int): Int = toSpToPx(context, sp)

    @JvmStatic
    fun dpToPx(context: Context, dp: Int): Int = dp(context, dp.toFloat())
}
