/*
 * Holds a book's optional default settings for new bills: an asset id defaulting to -1 and an
 * add-bill type.
 */
package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName

data class BookExtraInfo(
    @SerializedName("ds") var defaultSettings: DefaultSettings? = null
) {
    data class DefaultSettings(
        @SerializedName("d_a") var assetId: Long = -1L,
        @SerializedName("d_at") var addBillType: Int = 0
    )
}
