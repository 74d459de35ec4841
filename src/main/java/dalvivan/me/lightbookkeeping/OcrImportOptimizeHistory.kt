package dalvivan.me.lightbookkeeping

import com.google.gson.annotations.SerializedName as ProtectedName

/**
 * Only remark may be null; catId and assetId are always present.
 */
data class OcrImportOptimizeHistory(
    @field:ProtectedName("r") val remark: String?,
    // 历史记录中分类id
    @field:ProtectedName("c") val catId: Long,
    // 历史记录中账户id
    @field:ProtectedName("a") val assetId: Long
)
