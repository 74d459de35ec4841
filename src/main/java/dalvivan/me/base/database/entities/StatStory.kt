/*
 * StatStory is one row of the Room table "stat_story". Gson maps it under the same short keys, and
 * it can be written to and rebuilt from an Android Parcel. As a SyncRecord it exposes syncTime and
 * an sstatus view of syncStatus. writeToParcel and createFromParcel must handle the same nine
 * fields in the same order. equals and hashCode both cover all nine constructor fields.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.SyncRecord

@Entity(tableName = "stat_story")
data class StatStory(
  @PrimaryKey(autoGenerate = false)
  @SerializedName("id")
  @ColumnInfo(name = "id")
  val storyId: String,
  @SerializedName("story")
  @ColumnInfo(name = "story")
  var storyText: String,
  @SerializedName("book_id")
  @ColumnInfo(name = "book_id")
  var bookId: Long,
  @SerializedName("sdate")
  @ColumnInfo(name = "sdate")
  var customStartDate: Long,
  @SerializedName("edate")
  @ColumnInfo(name = "edate")
  var customEndDate: Long,
  @SerializedName("dsection")
  @ColumnInfo(name = "dsection")
  var dateSection: String?,
  @SerializedName("sstime")
  @ColumnInfo(name = "sync_time")
  override var syncTime: Long,
  @SerializedName("sstatus")
  @ColumnInfo(name = "sstatus")
  var syncStatus: Int,
  @SerializedName("uid")
  @ColumnInfo(name = "uid")
  var userId: String,
) : SyncRecord, Parcelable {

  /**
   * This is an alias with no field of its own. Reading or writing it goes straight to syncStatus,
   * so SyncRecord callers and the stored column always see one value.
   */
  override var sstatus: Int
    get() = syncStatus
    set(value) { syncStatus = value }

  /**
   * This order is the parcel layout, and createFromParcel reads it back in the same sequence.
   * Reordering or adding a field means changing both methods together.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(storyId)
    dest.writeString(storyText)
    dest.writeLong(bookId)
    dest.writeLong(customStartDate)
    dest.writeLong(customEndDate)
    dest.writeString(dateSection)
    dest.writeLong(syncTime)
    dest.writeInt(syncStatus)
    dest.writeString(userId)
  }

  /**
   * Returns 0 because no file descriptors are written.
   */
  override fun describeContents(): Int = 0

  /**
   * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up to
   * unparcel it.
   */
  companion object CREATOR : Parcelable.Creator<StatStory> {
    override fun createFromParcel(source: Parcel): StatStory {
      // The !! on storyId, storyText and userId throws if the parcel holds null there. dateSection
      // is read as nullable.
      return StatStory(
        storyId = source.readString()!!,
        storyText = source.readString()!!,
        bookId = source.readLong(),
        customStartDate = source.readLong(),
        customEndDate = source.readLong(),
        dateSection = source.readString(),
        syncTime = source.readLong(),
        syncStatus = source.readInt(),
        userId = source.readString()!!,
      )
    }

    override fun newArray(size: Int): Array<StatStory?> {
      return arrayOfNulls(size)
    }

  }

  /**
   * Null dateSection contributes 0. Any two objects equal under equals get the same hash.
   */
  override fun hashCode(): Int {
    var result = storyId.hashCode()
    result = 31 * result + storyText.hashCode()
    result = 31 * result + bookId.hashCode()
    result = 31 * result + customStartDate.hashCode()
    result = 31 * result + customEndDate.hashCode()
    result = 31 * result + (dateSection?.hashCode() ?: 0)
    result = 31 * result + syncTime.hashCode()
    result = 31 * result + syncStatus
    result = 31 * result + userId.hashCode()
    return result
  }

  override fun toString(): String {
    return "StatStory(id=$storyId, story=$storyText, bookId=$bookId, " +
        "customStartDate=$customStartDate, customEndDate=$customEndDate, " +
        "dateSection=$dateSection, syncTime=$syncTime, sstatus=$syncStatus, " +
        "userId=$userId)"
  }

  /**
   * syncTime and syncStatus count too. Two copies of a story that differ only in sync state are
   * therefore unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is StatStory) return false

    if (storyId != other.storyId) return false
    if (storyText != other.storyText) return false
    if (bookId != other.bookId) return false
    if (customStartDate != other.customStartDate) return false
    if (customEndDate != other.customEndDate) return false
    if (dateSection != other.dateSection) return false
    if (syncTime != other.syncTime) return false
    if (syncStatus != other.syncStatus) return false
    if (userId != other.userId) return false

    return true
  }
}
