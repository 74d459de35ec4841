/*
 * Holds tag extra settings read from JSON under the auto_set key; every field is nullable with a
 * null default, so missing keys simply stay null.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class TagExtraInfo (
    // 自动设置
    @SerializedName(value = "auto_set")
    val autoSet: AutoSet? = null
) {

    data class AutoSet(
        val categoryId: Long? = null,
        val money: Double? = null,
        val asset1: Long? = null,
        val asset2: Long? = null,
        val bookId: Long? = null,
        val remark: String? = null
    )

    companion object {
        fun empty() = TagExtraInfo()
    }
}
