/*
 * Wish is one row of the Room table "wish", which Gson can also serialize using short JSON keys,
 * and it implements Parcelable so it can be passed between Android components. It also implements
 * SyncRecord, exposing syncTime and sstatus for syncing. writeToParcel and createFromParcel must
 * handle the fields in the same order.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.SyncRecord

@Entity(tableName = "wish")
data class Wish(
    @PrimaryKey @SerializedName("id") @ColumnInfo(name = "id") val wishId: String,
    @SerializedName("content") @ColumnInfo(name = "content") var wishContent: String,
    @SerializedName("value") @ColumnInfo(name = "value") var wishValue: Double,
    @SerializedName("cdate") @ColumnInfo(name = "create_date") var createDate: Long,
    @SerializedName("realized") @ColumnInfo(name = "is_realized", defaultValue = "0") var isRealized: Boolean,
    @SerializedName("rdate") @ColumnInfo(name = "realized_date") var realizedDate: Long,
    @SerializedName("sort") @ColumnInfo(name = "sort", defaultValue = "0") var sort: Int,
    @SerializedName("icon") @ColumnInfo(name = "icon") var icon: String?,
    @SerializedName("tdate") @ColumnInfo(name = "target_date") var targetDate: Long,

    @SerializedName("sstime") @ColumnInfo(name = "sync_time") override var syncTime: Long,
    @SerializedName("sstatus") @ColumnInfo(name = "sstatus") override var sstatus: Int,
    @SerializedName("uid") @ColumnInfo(name = "uid") val userId: String
) : Parcelable, SyncRecord {

    /**
     * Writes fields in constructor order, and createFromParcel reads them back in the same
     * sequence, so adding or reordering a field means changing both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(wishId)
        dest.writeString(wishContent)
        dest.writeDouble(wishValue)
        dest.writeLong(createDate)
        // The Boolean is written as an Int and read back as != 0, so any nonzero value restores
        // true.
        dest.writeInt(if (isRealized) 1 else 0)
        dest.writeLong(realizedDate)
        dest.writeInt(sort)
        // icon is the only nullable string; readString returns null for it on the read side.
        dest.writeString(icon)
        dest.writeLong(targetDate)
        dest.writeLong(syncTime)
        dest.writeInt(sstatus)
        dest.writeString(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android looks up to
     * rebuild Parcelables.
     */
    companion object CREATOR : Parcelable.Creator<Wish> {
        override fun createFromParcel(parcel: Parcel): Wish {
            // The three non-null strings (wishId, wishContent, userId) use !!, so a null read
            // throws NullPointerException instead of producing a Wish.
            return Wish(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readDouble(),
                parcel.readLong(),
                parcel.readInt() != 0,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<Wish?> {
            return arrayOfNulls(size)
        }
    }

}
