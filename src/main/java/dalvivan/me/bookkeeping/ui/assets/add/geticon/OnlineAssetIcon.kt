/*
 * Holds one icon found online: an address, plus a name and colour that default to empty, filled by
 * Gson from the short JSON keys. It is Parcelable so it can travel in an Intent or Bundle.
 */
package dalvivan.me.bookkeeping.ui.assets.add.geticon

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class OnlineAssetIcon(
  @field:SerializedName("u") val url: String,
  @field:SerializedName("n") val name: String = "",
  @field:SerializedName("c") val color: String = "",
) : Parcelable {
  override fun describeContents(): Int = 0

  // Written by hand: the build runs no parcelize plugin. The address, the name, then the colour.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(url)
    parcel.writeString(name)
    parcel.writeString(color)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<OnlineAssetIcon> = object : Parcelable.Creator<OnlineAssetIcon> {
      override fun createFromParcel(parcel: Parcel): OnlineAssetIcon =
        OnlineAssetIcon(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

      override fun newArray(size: Int): Array<OnlineAssetIcon?> = arrayOfNulls(size)
    }
  }
}
