package dalvivan.me.lightbookkeeping

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.widget.TextView

/**
 * Theme lookups and text styling for the app's views.
 */
object ResourceUtils {
    /** The colour that theme attribute attrRes holds in context's theme. */
    @JvmStatic
    fun getColor(context: Context, attrRes: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attrRes, value, true)
        return if (value.resourceId != 0) context.getColor(value.resourceId) else value.data
    }

    /** The theme's item ripple (selectableItemBackground). */
    @JvmStatic
    fun getDefaultRippleRes(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)
        return value.resourceId
    }

    @JvmStatic
    fun applyBold(textView: TextView) {
        textView.typeface = Typeface.create(textView.typeface, Typeface.BOLD)
    }
}
