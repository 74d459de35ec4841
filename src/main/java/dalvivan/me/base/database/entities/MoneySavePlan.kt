/*
 * Describes one savings plan as a Room row in money_save_plan, a Gson object with snake_case keys,
 * and a Parcelable passed between Android components. The persisted fields are constructor
 * properties; only the var ones are changed by the reset helpers below, and those changes stay on
 * this object until something else saves it. writeToParcel and CREATOR.createFromParcel must walk
 * the same 24 values in the same order and with the same types. The nested IncrementType and
 * PlanTypeLabels map codes to localized text through StringUtils2.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.R.string as StringIds
import dalvivan.me.lightbookkeeping.StringUtils2
import dalvivan.me.lightbookkeeping.SyncRecord

@Entity(tableName = "money_save_plan")
data class MoneySavePlan(

    @PrimaryKey(autoGenerate = false)
    @SerializedName("id")
    @ColumnInfo(name = "id")
    val id: Long,

    @SerializedName("name")
    @ColumnInfo(name = "name")
    val name: String,

    @SerializedName("remark")
    @ColumnInfo(name = "remark")
    val remark: String,

    @SerializedName("plan_type")
    @ColumnInfo(name = "plan_type")
    val planType: Int,

    @SerializedName("cycle_type")
    @ColumnInfo(name = "cycle_type")
    val cycleType: Int,

    @SerializedName("start_date")
    @ColumnInfo(name = "start_date")
    val startDate: Long,

    @SerializedName("end_date")
    @ColumnInfo(name = "end_date")
    val endDate: Long,

    @SerializedName("plan_money")
    @ColumnInfo(name = "plan_money")
    val planMoney: Double,

    @SerializedName("saved_money")
    @ColumnInfo(name = "saved_money")
    var savedMoney: Double,

    @SerializedName("auto_plan")
    @ColumnInfo(name = "auto_plan")
    var autoPlan: Boolean,

    @SerializedName("from_asset_id")
    @ColumnInfo(name = "from_asset_id")
    var fromAssetId: Long,

    @SerializedName("to_asset_id")
    @ColumnInfo(name = "to_asset_id")
    var toAssetId: Long,

    @SerializedName("book_id")
    @ColumnInfo(name = "book_id", defaultValue = "-1")
    val bookId: Long,

    @SerializedName("start_money")
    @ColumnInfo(name = "start_money")
    var startMoney: Double,

    @SerializedName("incremental")
    @ColumnInfo(name = "incremental")
    var incremental: Double,

    @SerializedName("status")
    @ColumnInfo(name = "status")
    var status: Int,

    @SerializedName("create_date")
    @ColumnInfo(name = "create_date")
    val createDate: Long,

    @SerializedName("sort")
    @ColumnInfo(name = "sort")
    var sort: Int,

    @SerializedName("next_save_date")
    @ColumnInfo(name = "next_save_date")
    var nextSaveDate: Long,

    @SerializedName("bbz_daily_times")
    @ColumnInfo(name = "bbz_daily_times")
    val bbzDailyTimes: Int,

    @SerializedName("icon")
    @ColumnInfo(name = "icon")
    val icon: String?,

    @SerializedName("sstime")
    @ColumnInfo(name = "sync_time")
    override var syncTime: Long,

    @SerializedName("sstatus")
    @ColumnInfo(name = "sstatus")
    override var sstatus: Int,

    @SerializedName("uid")
    @ColumnInfo(name = "uid")
    val userId: String
) : SyncRecord, Parcelable {

    /**
     * 递增存钱方式：每日递增（365天）或每周递增（52周）
     */
    sealed interface IncrementType {
        /**
         * Each getter uses a when with no else branch, which compiles only because the sealed
         * interface has exactly two object subtypes; adding a third subtype forces every getter
         * here to handle it.
         */
        val multiplier: Double
            get() = when (this) {
                Day365Increment -> 1.0
                Week52Increment -> 10.0
            }

        /**
         * Gives the same values as multiplier for both subtypes: 1.0 for Day365Increment and 10.0
         * for Week52Increment.
         */
        val stepSize: Double
            get() = when (this) {
                Day365Increment -> 1.0
                Week52Increment -> 10.0
            }

        /**
         * Resolved at each access, so the text follows the current locale rather than being
         * cached.
         */
        val description: String
            get() = when (this) {
                Day365Increment -> StringUtils2.getString2(StringIds.money_save_plan_increment_day365_desc)
                Week52Increment -> StringUtils2.getString2(StringIds.money_save_plan_increment_week52_desc)
            }

        object Day365Increment : IncrementType

        object Week52Increment : IncrementType
    }

    object PlanTypeLabels {
        /**
         * Codes 1, 2 and 3 map to string resources. Any other code, including 0 or a negative
         * value, returns an empty string instead of throwing.
         */
        fun labelOf(type: Int): String {
            return when (type) {
                3 -> StringUtils2.getString2(StringIds.money_save_plan_type_free)
                1 -> StringUtils2.getString2(StringIds.money_save_plan_type_incremental)
                2 -> StringUtils2.getString2(StringIds.money_save_plan_type_fixed)
                else -> ""
            }
        }
    }

    // Sets the field on this instance only, with no validation.
    fun resetIncremental() {
        incremental = 0.0
    }

    fun resetStartMoney() {
        startMoney = 0.0
    }

    fun resetToAssetId(assetId: Long) {
        toAssetId = -1
    }

    fun resetFromAssetId(assetId: Long) {
        fromAssetId = -1
    }

    // Clears the flag on this instance; nothing else on the plan changes.
    fun disableAutoPlan() {
        autoPlan = false
    }

    // Boolean autoPlan is written as the Int 1 or 0, and createFromParcel reads it back as "not
    // zero". Reordering any line here without matching the reader shifts every later value into
    // the wrong field.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(remark)
        dest.writeInt(planType)
        dest.writeInt(cycleType)
        dest.writeLong(startDate)
        dest.writeLong(endDate)
        dest.writeDouble(planMoney)
        dest.writeDouble(savedMoney)
        dest.writeInt(if (autoPlan) 1 else 0)
        dest.writeLong(fromAssetId)
        dest.writeLong(toAssetId)
        dest.writeLong(bookId)
        dest.writeDouble(startMoney)
        dest.writeDouble(incremental)
        dest.writeInt(status)
        dest.writeLong(createDate)
        dest.writeInt(sort)
        dest.writeLong(nextSaveDate)
        dest.writeInt(bbzDailyTimes)
        // icon is the only nullable String; writeString accepts null, and the reader takes it
        // without a non-null assertion.
        dest.writeString(icon)
        dest.writeLong(syncTime)
        dest.writeInt(sstatus)
        dest.writeString(userId)
    }

    // Returns 0 because no field holds a file descriptor.
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MoneySavePlan> = object : Parcelable.Creator<MoneySavePlan> {
            override fun createFromParcel(parcel: Parcel): MoneySavePlan {
                // Arguments are positional and follow writeToParcel's order. The !! on name,
                // remark and userId throws a NullPointerException if a null string comes back in
                // those slots.
                return MoneySavePlan(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt() != 0,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readDouble(),
                    parcel.readDouble(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }

            // Returns an array of the requested size filled with nulls; the framework fills it
            // afterwards.
            override fun newArray(size: Int): Array<MoneySavePlan?> {
                return arrayOfNulls(size)
            }
        }
    }
}
