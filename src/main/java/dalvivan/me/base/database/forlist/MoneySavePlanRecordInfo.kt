/*
 * Wraps a money save plan record together with the source and destination assets that Room loads
 * through its from_asset_id and to_asset_id columns. The getters hide an asset flagged as deleted.
 * The setters keep each cached asset and the matching id column on the record in step, and they
 * refuse to put the same asset on both sides. Parcelling writes the record first and then each
 * nullable asset behind a 0/1 flag, and CREATOR reads them back in that same order.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.MoneySavePlanRecord
import dalvivan.me.lightbookkeeping.isDeleted

data class MoneySavePlanRecordInfo(
    @Embedded val moneySavePlanRecord: MoneySavePlanRecord,
    @Relation(entity = Asset::class, parentColumn = "from_asset_id", entityColumn = "id")
    private var fromAsset: Asset? = null,
    @Relation(entity = Asset::class, parentColumn = "to_asset_id", entityColumn = "id")
    private var toAsset: Asset? = null
) : Parcelable {

    fun getFromAsset(): Asset? {
        // The record's fromAssetId can still point at a deleted asset, so callers must use this
        // getter rather than the raw id to learn whether the source is usable.
        return fromAsset?.takeIf { !it.isDeleted }
    }

    /**
     * A null asset clears both the field and the id, which is set to -1. An asset with the same id
     * as the current toAsset is ignored without any error. For example, if toAsset has id 5,
     * passing an asset with id 5 leaves both the field and the record unchanged.
     */
    fun setFromAsset(asset: Asset?) {
        when {
            asset == null -> {
                fromAsset = null
                moneySavePlanRecord.fromAssetId = -1
            }
            asset.id != (toAsset?.id ?: -1L) -> {
                fromAsset = asset
                moneySavePlanRecord.fromAssetId = asset.id.toLong()
            }
        }
    }

    fun getToAsset(): Asset? {
        return toAsset?.takeIf { !it.isDeleted }
    }

    /**
     * Mirrors setFromAsset: an asset whose id matches fromAsset leaves the toAsset field and
     * toAssetId untouched.
     */
    fun setToAsset(asset: Asset?) {
        if (asset == null) {
            toAsset = null
            moneySavePlanRecord.toAssetId = -1
            return
        }
        if (asset.id != (fromAsset?.id ?: -1L)) {
            toAsset = asset
            moneySavePlanRecord.toAssetId = asset.id.toLong()
        }
    }

    // Written by hand: the build runs no parcelize plugin. Plan record, then the two asset flags
    // and assets.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        moneySavePlanRecord.writeToParcel(parcel, flags)
        // The flag tells CREATOR whether an Asset follows, so a missing source asset does not
        // shift the reads that come after it.
        parcel.writeInt(if (fromAsset == null) 0 else 1)
        fromAsset?.writeToParcel(parcel, flags)
        parcel.writeInt(if (toAsset == null) 0 else 1)
        toAsset?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneySavePlanRecordInfo> = object : Parcelable.Creator<MoneySavePlanRecordInfo> {
            // The constructor arguments are evaluated from left to right, which reads the record,
            // then the from flag and asset, then the to flag and asset, matching writeToParcel.
            override fun createFromParcel(parcel: Parcel): MoneySavePlanRecordInfo = MoneySavePlanRecordInfo(
                MoneySavePlanRecord.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<MoneySavePlanRecordInfo?> = arrayOfNulls(size)
        }

        /**
         * Both assets stay null, so neither getter returns an asset until a setter is called.
         */
        fun empty(): MoneySavePlanRecordInfo {
            return MoneySavePlanRecordInfo(MoneySavePlanRecord(0L, -1L, 0L, 0L, 0L, 0.0))
        }
    }
}
