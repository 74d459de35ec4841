@file:JvmName("DimensionExtKt")

package dalvivan.me.lightbookkeeping

import android.content.Context
import android.util.TypedValue

/** dp in pixels, rounded. */
fun Context.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/** dp in pixels. */
fun Context.dp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

/** sp in pixels. */
fun Context.sp(value: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, resources.displayMetrics)
