package dalvivan.me.home.ui.versionupdate

import android.os.Parcel
import android.os.Parcelable
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.AppUtils
import com.google.gson.annotations.SerializedName

/**
 * Version update data class.
 */
data class VersionUpdate(
  /**
   * Version code.
   */
  @SerializedName(value = "vcode") val versionCode: Long,

  /**
   * Version name.
   */
  @SerializedName(value = "vname") val versionName: String,

  /**
   * Features added in this version.
   */
  @SerializedName(value = "vadded") val versionAdded: List<String>,

  /**
   * Features optimized in this version.
   */
  @SerializedName(value = "vopted") val versionOptimized: List<String>,

  /**
   * Bugs fixed in this version.
   */
  @SerializedName(value = "vfixed") val versionFixed: List<String>,

  /**
   * Other changes in this version.
   */
  @SerializedName(value = "vother") val versionOther: List<String>,

  /**
   * Whether this update is an announcement.
   */
  @SerializedName(value = "anno") val announcement: Boolean
) : Parcelable {
  /**
   * This class holds no file descriptors, so 0 is returned.
   */
  override fun describeContents(): Int = 0

  /**
   * Write to parcel.
   * @param dest Destination parcel.
   * @param flags Flags.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    // Parcel data has no field names. This write order must match the read order in
    // createFromParcel exactly. The reads there use !!, which holds because every value written
    // here is non-null.
    dest.writeLong(versionCode)
    dest.writeString(versionName)
    dest.writeStringList(versionAdded)
    dest.writeStringList(versionOptimized)
    dest.writeStringList(versionFixed)
    dest.writeStringList(versionOther)
    // The boolean is stored as 1 or 0. Any nonzero int reads back as true.
    dest.writeInt(if (announcement) 1 else 0)
  }

  /**
   * Custom version creator class.
   */
  class VersionCreator : Parcelable.Creator<VersionUpdate> {
    /**
     * Create [VersionUpdate] from parcel.
     * @param parcel Source parcel.
     * @return VersionUpdate object.
     */
    override fun createFromParcel(parcel: Parcel): VersionUpdate = VersionUpdate(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.createStringArrayList()!!,
        parcel.readInt() != 0
    )

    /**
     * Create VersionUpdate object array.
     * @param size Array size.
     * @return VersionUpdate object array.
     */
    override fun newArray(size: Int): Array<VersionUpdate?> = arrayOfNulls(size)
  }

  /**
   * Companion object.
   */
  companion object {
    /**
     * Creator instance.
     */
    @JvmField val CREATOR: Parcelable.Creator<VersionUpdate> = VersionCreator()

    /**
     * Whether the version code of [from] is at least 88 above the installed app's version code.
     * @param from Version update to check.
     */
    @JvmStatic
    fun isForceUpdate(from: VersionUpdate): Boolean =
        from.versionCode - AppUtils.getAppVersionCode(YiYuApp.instance.applicationContext) >= 88L
  }

  /**
   * Compute hash code.
   * @return hash code.
   */
  override fun hashCode(): Int {
    // Combines the same fields that equals compares, with 31 as the multiplier. Equal objects
    // therefore hash equally, which hash-based maps and sets rely on.
    var hash = 0

    hash = 31 * hash + versionCode.hashCode()
    hash = 31 * hash + versionName.hashCode()
    hash = 31 * hash + versionAdded.hashCode()
    hash = 31 * hash + versionOptimized.hashCode()
    hash = 31 * hash + versionFixed.hashCode()
    hash = 31 * hash + versionOther.hashCode()
    hash = 31 * hash + announcement.hashCode()

    return hash
  }

  /**
   * Compare this object with provided one.
   * @param other The other object to be compared with.
   * @return true if two are equal. Otherwise false.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }

    if (other !is VersionUpdate) {
      return false
    }

    if (versionCode != other.versionCode) {
      return false
    }

    if (versionName != other.versionName) {
      return false
    }

    // Lists are compared by content and order, not by identity.
    if (versionAdded != other.versionAdded) {
      return false
    }

    if (versionOptimized != other.versionOptimized) {
      return false
    }

    if (versionFixed != other.versionFixed) {
      return false
    }

    if (versionOther != other.versionOther) {
      return false
    }

    return announcement == other.announcement
  }
}
