package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.core.content.ContextCompat

/** Resource look-ups. */
object ResUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
