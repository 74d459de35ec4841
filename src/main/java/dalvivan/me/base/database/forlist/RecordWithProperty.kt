/*
 * Room row shape that holds a record, its optional embedded category and three name columns for
 * the asset and both transfer ends, and is Parcelable so it can be flattened into a Parcel and
 * rebuilt from one. writeToParcel and CREATOR.createFromParcel share one field order, with an int
 * marker in front of the nullable category.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

/**
 * A [Record] entity with labels for category/asset expanded.
 */
data class RecordWithProperty constructor(
    @Embedded
    override val record: Record,
    @Embedded
    override val category: RecordCategory?,
    @ColumnInfo(name = "asset_name")
    override var assetName: String?,
    @ColumnInfo(name = "transfer_from_name")
    override var assetFromName: String?,
    @ColumnInfo(name = "transfer_to_name")
    override var assetToName: String?
) : Parcelable, BaseRecordProperty, BaseAssetProperty {

    /**
     * Write order is record, then a category marker (1 if present, 0 if absent) followed by the
     * category only when present, then assetName, assetFromName and assetToName.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        record.writeToParcel(parcel, 0)
        category?.let {
            parcel.writeInt(1)
            category.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(assetName)
        parcel.writeString(assetFromName)
        parcel.writeString(assetToName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordWithProperty> {
        override fun createFromParcel(parcel: Parcel): RecordWithProperty {
            return RecordWithProperty(
                Record.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    0 -> null
                    else -> RecordCategory.CREATOR.createFromParcel(parcel)
                },
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordWithProperty?> {
            return arrayOfNulls(size)
        }
    }

}
