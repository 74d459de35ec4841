package dalvivan.me.base.database.forlist.extrainfo

import com.google.gson.annotations.SerializedName as vWNwNwMNMNWv

data class BookExtraInfo(
    @vWNwNwMNMNWv("ds") var defaultSettings: DefaultSettings? = null
) {
    /**
     * New instances default assetId to -1L and addBillType to 0.
     */
    data class DefaultSettings(
        @vWNwNwMNMNWv("d_a") var assetId: Long = -1L,
        @vWNwNwMNMNWv("d_at") var addBillType: Int = 0
    )
}
