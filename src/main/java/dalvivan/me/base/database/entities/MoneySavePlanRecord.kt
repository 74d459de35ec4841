/*
 * Models one row of the money_save_plan_record Room table, an amount tied to a plan and moved
 * between two asset ids, which Gson also maps to JSON names. It takes part in syncing through
 * SyncRecord's syncTime and sstatus. The secondary constructor fills defaults for a new local
 * record, and copy clones every persisted column. writeToParcel and createFromParcel must keep the
 * same field order.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import dalvivan.me.lightbookkeeping.SyncRecord
import dalvivan.me.lightbookkeeping.UserIdProvider
import com.google.gson.annotations.SerializedName

@Entity(tableName = "money_save_plan_record")
class MoneySavePlanRecord(
    @PrimaryKey
    @ColumnInfo(name = "id")
    @SerializedName("id")
    var id: Long,

    @ColumnInfo(name = "plan_id")
    @SerializedName("plan_id")
    var planId: Long,

    @ColumnInfo(name = "remark")
    @SerializedName("remark")
    var remark: String,

    @ColumnInfo(name = "from_asset_id")
    @SerializedName("from_asset_id")
    var fromAssetId: Long,

    @ColumnInfo(name = "to_asset_id")
    @SerializedName("to_asset_id")
    var toAssetId: Long,

    @ColumnInfo(name = "record_date")
    @SerializedName("record_date")
    var recordDate: Long,

    @ColumnInfo(name = "record_money")
    @SerializedName("record_money")
    var recordMoney: Double,

    @ColumnInfo(name = "record_id")
    @SerializedName("record_id")
    var recordId: String?,

    @ColumnInfo(name = "sync_time")
    @SerializedName("sstime")
    override var syncTime: Long,

    @ColumnInfo(name = "sstatus")
    @SerializedName("sstatus")
    override var sstatus: Int,

    @ColumnInfo(name = "uid")
    @SerializedName("uid")
    val userId: String
) : SyncRecord, Parcelable {

    @Ignore
    @JvmField
    var displayMoney: Double = 0.0

    // Empty remark, no record id, sync time -1, sstatus 2 and the current user id.
    constructor(
        id: Long = 0L,
        planId: Long,
        fromAssetId: Long = -1L,
        toAssetId: Long = -1L,
        recordDate: Long = -1L,
        recordMoney: Double
    ) : this(
        id,
        planId,
        "",
        fromAssetId,
        toAssetId,
        recordDate,
        recordMoney,
        null,
        -1L,
        2,
        UserIdProvider.defaultUserId()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MoneySavePlanRecord) return false

        if (id != other.id) return false
        if (planId != other.planId) return false
        if (remark != other.remark) return false
        if (fromAssetId != other.fromAssetId) return false
        if (toAssetId != other.toAssetId) return false
        if (recordDate != other.recordDate) return false
        // Doubles are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0, unlike
        // ==. This agrees with recordMoney.hashCode, which also tells those values apart.
        if (recordMoney.compareTo(other.recordMoney) != 0) return false
        if (recordId != other.recordId) return false
        if (syncTime != other.syncTime) return false
        if (sstatus != other.sstatus) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + planId.hashCode()
        result = 31 * result + remark.hashCode()
        result = 31 * result + fromAssetId.hashCode()
        result = 31 * result + toAssetId.hashCode()
        result = 31 * result + recordDate.hashCode()
        result = 31 * result + recordMoney.hashCode()
        // A null recordId adds 0 to the hash, matching equals, which treats two nulls as equal.
        result = 31 * result + (recordId?.hashCode() ?: 0)
        result = 31 * result + syncTime.hashCode()
        // sstatus is already an Int, so it is mixed in directly without calling hashCode.
        result = 31 * result + sstatus
        result = 31 * result + userId.hashCode()
        return result
    }

    /**
     * Zero is the secondary constructor's default id, so this reports whether the record has been
     * given a real id.
     */
    fun hasId() = id != 0L

    override fun toString(): String {
        return "MoneySavePlanRecord(id=$id, planId=$planId, remark=$remark, fromAssetId=$fromAssetId, " +
                "toAssetId=$toAssetId, recordDate=$recordDate, recordMoney=$recordMoney, recordId=$recordId, " +
                "syncTime=$syncTime, sstatus=$sstatus, userId=$userId)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Eleven values are written in declaration order. createFromParcel reads them back in the
        // same order and with the same types, so a new field must go in at the same position on
        // both sides.
        dest.writeLong(this.id)
        dest.writeLong(this.planId)
        dest.writeString(this.remark)
        dest.writeLong(this.fromAssetId)
        dest.writeLong(this.toAssetId)
        dest.writeLong(this.recordDate)
        dest.writeDouble(this.recordMoney)
        // recordId may be null, and the reader keeps it nullable. Unlike remark and userId, it is
        // read back without !!.
        dest.writeString(this.recordId)
        dest.writeLong(this.syncTime)
        dest.writeInt(this.sstatus)
        dest.writeString(this.userId)
    }

    companion object CREATOR : Parcelable.Creator<MoneySavePlanRecord> {
        @JvmStatic
        fun copy(from: MoneySavePlanRecord) = MoneySavePlanRecord(
            from.id,
            from.planId,
            from.remark,
            from.fromAssetId,
            from.toAssetId,
            from.recordDate,
            from.recordMoney,
            from.recordId,
            from.syncTime,
            from.sstatus,
            from.userId
        )

        override fun createFromParcel(parcel: Parcel): MoneySavePlanRecord {
            // Reads values in the order writeToParcel writes them. The !! on remark and userId
            // throws if a null string comes back.
            return MoneySavePlanRecord(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readDouble(),
                parcel.readString(),
                parcel.readLong(),
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<MoneySavePlanRecord?> {
            // Returns a null-filled array of the requested size, as Parcelable.Creator requires.
            return Array(size) { null }
        }
    }

}
