/*
 * Null-safe text checks for Java callers. isEmpty and isNullOrEmpty make the same test, and so do
 * blank and isBlank.
 */
package dalvivan.me.lightbookkeeping

object StringUtils3 {
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    /** True for null, empty or whitespace-only text. */
    @JvmStatic
    fun blank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
