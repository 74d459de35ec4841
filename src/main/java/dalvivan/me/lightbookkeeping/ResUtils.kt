package dalvivan.me.lightbookkeeping

import android.content.Context
import androidx.core.content.ContextCompat
import dalvivan.me.base.core.YiYuApp

/** Resource look-ups. */
object ResUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)

    /** The app's text for string resource resId. */
    @JvmStatic
    fun getString(resId: Int): String = YiYuApp.getInstance().getString(resId)

    /** The same text, under the name that the category defaults call. */
    @JvmStatic
    fun getStringById(resId: Int): String = getString(resId)
}
