/*
 * Room row shape that combines an embedded record, its embedded category and an asset_name column,
 * and is also Parcelable so it can be written to and rebuilt from a Parcel.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Embedded
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

data class RecordBasicInfo(
    @Embedded
    override val record: Record,
    @Embedded
    override val category: RecordCategory,
    @ColumnInfo(name = "asset_name")
    var assetName: String?
) : BaseRecordProperty, Parcelable {

    /**
     * Fields are written in a fixed order: record, then category, then asset name.
     * createFromParcel must read them in this same order, or later fields would be read from the
     * wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        record.writeToParcel(parcel, 0)
        category.writeToParcel(parcel, 0)
        parcel.writeString(assetName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordBasicInfo> {
        /**
         * Reads back in the order writeToParcel wrote. Category has no presence marker here, so it
         * is always read as present.
         */
        override fun createFromParcel(parcel: Parcel): RecordBasicInfo {
            return RecordBasicInfo(
                Record.CREATOR.createFromParcel(parcel),
                RecordCategory.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordBasicInfo?> {
            return arrayOfNulls(size)
        }
    }

}
