/*
 * Maps a saved entry template to the record_template table with Room and to short JSON keys with
 * Gson, and carries the sync time and status that SyncRecord requires. The same data also crosses
 * component boundaries as a Parcelable. writeToParcel emits the fields in one fixed order and
 * ParcelCreator reads them back in exactly that order. Adding, removing or reordering a field
 * therefore means changing both methods together. The nullable category id and the booleans get
 * explicit int encodings because Parcel has no direct slot for them.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.KoinHolder
import dalvivan.me.lightbookkeeping.SyncRecord

/**
 * Some column names differ from their JSON keys (record_cat_id vs cat, asset_id2 vs asset2), so a
 * renamed property must keep both annotations to stay compatible with stored rows and exchanged
 * JSON; tags go through the converters declared on KoinHolder.
 */
@Entity(tableName = "record_template")
data class TemplateRecord(
  @field:SerializedName("id")
  @ColumnInfo(name = "id")
  @PrimaryKey
  var id: Long,

  @field:SerializedName("type")
  @ColumnInfo(name = "type")
  var type: Int,

  @field:SerializedName("remark")
  @ColumnInfo(name = "remark")
  var remark: String?,

  @field:SerializedName("money")
  @ColumnInfo(name = "money")
  var money: Double,

  @field:SerializedName("fee")
  @ColumnInfo(name = "fee")
  var fee: Double,

  @field:SerializedName("cat")
  @ColumnInfo(name = "record_cat_id")
  var recordCatId: Long?,

  @field:SerializedName("asset")
  @ColumnInfo(name = "asset_id")
  var assetId: Long,

  @field:SerializedName("asset2")
  @ColumnInfo(name = "asset_id2")
  var assetId2: Long,

  @field:SerializedName("sort")
  @ColumnInfo(name = "sort")
  var sort: Int,

  @field:SerializedName("autosave")
  @ColumnInfo(name = "auto_save")
  var autoSave: Boolean,

  @field:SerializedName("book")
  @ColumnInfo(name = "book_id")
  var bookId: Long,

  @field:SerializedName("exbud")
  @ColumnInfo(name = "exclude_budget")
  var excludeBudget: Boolean,

  @field:SerializedName("exexin")
  @ColumnInfo(name = "exclude_ex_in")
  var excludeExpenseAndIncome: Boolean,

  @field:SerializedName("cdate")
  @ColumnInfo(name = "create_date")
  val createDate: Long,

  @field:SerializedName("tags")
  @ColumnInfo(name = "tags")
  @TypeConverters(KoinHolder::class)
  var tags: List<String>?,

  @field:SerializedName("exi")
  @ColumnInfo(name = "exi")
  var extraInfo: String?,

  @field:SerializedName("sstime")
  @ColumnInfo(name = "sync_time")
  override var syncTime: Long,

  @field:SerializedName("sstatus")
  @ColumnInfo(name = "sstatus")
  override var sstatus: Int,

  @field:SerializedName("uid")
  @ColumnInfo(name = "uid")
  var userId: String
) : SyncRecord, Parcelable {

  companion object {
    /**
     * Android looks up a static field named CREATOR when unparceling, which is why JvmField
     * exposes it as a plain Java field.
     */
    @JvmField val CREATOR: Parcelable.Creator<TemplateRecord> = ParcelCreator()

    // Field-by-field copy of the given template.
    fun copy(that: TemplateRecord): TemplateRecord {
      // Builds a new instance from every constructor argument; the tags list object is shared with
      // the source, not duplicated.
      return TemplateRecord(
            that.id,
            that.type,
            that.remark,
            that.money,
            that.fee,
            that.recordCatId,
            that.assetId,
            that.assetId2,
            that.sort,
            that.autoSave,
            that.bookId,
            that.excludeBudget,
            that.excludeExpenseAndIncome,
            that.createDate,
            that.tags,
            that.extraInfo,
            that.syncTime,
            that.sstatus,
            that.userId
      )
    }
  }

  // Zero declares that the parcel holds no file descriptors.
  override fun describeContents(): Int {
    return 0
  }

  // The write order here is the wire format; swapping assetId and assetId2 would silently swap
  // them on read, since both are plain longs.
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeLong(id)
    dest.writeInt(type)
    dest.writeString(remark)
    dest.writeDouble(money)
    dest.writeDouble(fee)
    // Presence flag followed by the value for the nullable category id
    if (recordCatId == null) {
      // Only the flag is written, with no long after it; the reader checks this int before
      // deciding whether to read one, which keeps both sides aligned.
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeLong(recordCatId!!)
    }
    dest.writeLong(assetId)
    dest.writeLong(assetId2)
    dest.writeInt(sort)
    // Written as 1 or 0; the reader treats any non-zero value as true.
    dest.writeInt(if (autoSave) 1 else 0)
    dest.writeLong(bookId)
    dest.writeInt(if (excludeBudget) 1 else 0)
    dest.writeInt(if (excludeExpenseAndIncome) 1 else 0)
    dest.writeLong(createDate)
    // A null list is written as length -1, which createStringArrayList turns back into null.
    dest.writeStringList(tags)
    dest.writeString(extraInfo)
    dest.writeLong(syncTime)
    dest.writeInt(sstatus)
    dest.writeString(userId)
  }

  class ParcelCreator : Parcelable.Creator<TemplateRecord> {
    /**
     * Reads the fields in the same sequence that writeToParcel wrote them; one mismatch shifts
     * every later read.
     */
    override fun createFromParcel(source: Parcel): TemplateRecord {
      val id = source.readLong()
      val type = source.readInt()
      val remark = source.readString()
      val money = source.readDouble()
      val fee = source.readDouble()
      // For a template without a category, the stream holds 0 here and the next long read is
      // assetId; with category 42 it holds 1, then 42.
      val recordCatIdNotNull = source.readInt() != 0
      val recordCatId = if (recordCatIdNotNull) {
        source.readLong()
      } else {
        null
      }
      val assetId = source.readLong()
      val assetId2 = source.readLong()
      val sort = source.readInt()
      val autoSave = source.readInt() != 0
      val bookId = source.readLong()
      val excludeBudget = source.readInt() != 0
      val excludeExpenseAndIncome = source.readInt() != 0
      val createDate = source.readLong()
      val tags = source.createStringArrayList()
      val extraInfo = source.readString()
      val syncTime = source.readLong()
      val sstatus = source.readInt()
      // userId is non-null when written, and the !! throws if a null string is read here.
      val uid = source.readString()!!

      return TemplateRecord(
            id,
            type,
            remark,
            money,
            fee,
            recordCatId,
            assetId,
            assetId2,
            sort,
            autoSave,
            bookId,
            excludeBudget,
            excludeExpenseAndIncome,
            createDate,
            tags,
            extraInfo,
            syncTime,
            sstatus,
            uid
      )
    }

    /**
     * Supplies the typed array the framework fills when unparceling arrays of templates.
     */
    override fun newArray(size: Int): Array<TemplateRecord?> {
      return arrayOfNulls(size)
    }
  }
}
