/*
 * Pairs a nullable remark with a category id and account id, which Gson stores under the short
 * keys r, c and a.
 */
package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName

data class OcrImportOptimizeHistory(
    @field:SerializedName("r") val remark: String?,
    // 历史记录中分类id
    @field:SerializedName("c") val catId: Long,
    // 历史记录中账户id
    @field:SerializedName("a") val assetId: Long
)
