/*
 * Joins a Record and its RecordCategory into one Room result row through @Embedded fields, and
 * makes the pair Parcelable by writing the record, then the category, into the same Parcel.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

data class RecordAndCategory(
    @Embedded
    override val record: Record,
    @Embedded
    override val category: RecordCategory
) : BaseRecordProperty, Parcelable {

    /**
     * Reads the record before the category, matching the write order in writeToParcel; a change to
     * either order breaks unparceling.
     */
    constructor(parcel: Parcel) : this(
        Record.CREATOR.createFromParcel(parcel),
        RecordCategory.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each part is written with flags 0, whatever flags this call received.
        record.writeToParcel(parcel, 0)
        category.writeToParcel(parcel, 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Being named CREATOR lets Android find it as the static Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<RecordAndCategory> {
        override fun createFromParcel(parcel: Parcel): RecordAndCategory {
            return RecordAndCategory(parcel)
        }

        override fun newArray(size: Int): Array<RecordAndCategory?> {
            return arrayOfNulls(size)
        }
    }

}
