package dalvivan.me.base.database.forlist

import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import kotlinx.parcelize.Parcelize
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.MoneySavePlanRecord
import dalvivan.me.lightbookkeeping.isDeleted

@Parcelize
data class MoneySavePlanRecordInfo(
    @Embedded val moneySavePlanRecord: MoneySavePlanRecord,
    @Relation(entity = Asset::class, parentColumn = "from_asset_id", entityColumn = "id")
    private var fromAsset: Asset? = null,
    @Relation(entity = Asset::class, parentColumn = "to_asset_id", entityColumn = "id")
    private var toAsset: Asset? = null
) : Parcelable {

    /**
     * A deleted from-asset reads as null, so callers treat it like an unset side.
     */
    fun getFromAsset(): Asset? {
        return fromAsset?.takeIf { !it.isDeleted }
    }

    fun setFromAsset(asset: Asset?) {
        when {
            asset == null -> {
                fromAsset = null
                // -1 marks the side as unset; isAssetSettled checks for this value.
                moneySavePlanRecord.fromAssetId = -1
            }
            // An asset whose id equals the current to-asset's id is ignored, so both sides never
            // point at the same asset. With no to-asset, -1 is compared instead.
            asset.id != (toAsset?.id ?: -1L) -> {
                fromAsset = asset
                moneySavePlanRecord.fromAssetId = asset.id
            }
        }
    }

    fun getToAsset(): Asset? {
        return toAsset?.takeIf { !it.isDeleted }
    }

    fun setToAsset(asset: Asset?) {
        if (asset == null) {
            toAsset = null
            moneySavePlanRecord.toAssetId = -1
            return
        }
        toAsset = asset
        if (asset.id != (fromAsset?.id ?: -1L)) {
            toAsset = asset
            moneySavePlanRecord.toAssetId = asset.id
        }
    }

    companion object {
        fun empty(): MoneySavePlanRecordInfo {
            return MoneySavePlanRecordInfo(MoneySavePlanRecord(0L, -1L, 0L, 0L, 0L, 0.0))
        }
    }
}
