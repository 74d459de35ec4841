package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.core.content.ContextCompat

/** The color of a color resource in this context's theme. */
fun Context.resolveColor(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)
