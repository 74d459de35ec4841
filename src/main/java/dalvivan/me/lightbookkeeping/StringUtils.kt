package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

object StringUtils {
    @JvmStatic
    fun getString2(resId: Int): String = YiYuApp.getInstance().getString(resId)

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrBlank(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isBlank(text: String?): Boolean = text.isNullOrBlank()

    /** Kotlin's String.replace for Java callers; mask is the default-argument mask and goes unused. */
    @JvmStatic
    fun replaceText(text: String, oldValue: String, newValue: String, ignoreCase: Boolean, mask: Int): String =
        text.replace(oldValue, newValue, ignoreCase)
}
