/*
 * Pairs a name with an optional description; @Keep stops shrinking.
 */
package dalvivan.me.settings.common.opensource

import androidx.annotation.Keep

@Keep
data class OpenSource(
    val name: String,
    val desc: String = ""
)
