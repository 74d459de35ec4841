/*
 * Wraps one image file name as a value that can be compared, hashed and passed between Android
 * components through a Parcel. The nested OriginUrl helper turns a stored key into an address the
 * image can be loaded from.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import com.google.gson.annotations.SerializedName

class BillImage(@SerializedName("fname") val fname: String) : Parcelable {
    override fun equals(other: Any?): Boolean {
        // Identity rests on fname alone, matching hashCode, so images with the same name collapse
        // together in sets and maps.
        return other is BillImage && fname == other.fname
    }

    override fun hashCode(): Int {
        return fname.hashCode()
    }

    override fun toString(): String {
        return "BillImage(fname=$fname)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only fname is written, and createFromParcel reads that single string back, so both sides
        // must change together.
        dest.writeString(fname)
    }

    override fun describeContents(): Int {
        return 0
    }

    class OriginUrl {
        companion object {
            // Keys that already pass isUrl are returned unchanged; others become the origin image URL.
            @JvmStatic
            fun toOriginUrl(key: String): String {
                return if (AppPreferencesHolder.isUrl(key)) key else "http://cdn.example/$key-forigin"
            }
        }
    }

    companion object CREATOR : Parcelable.Creator<BillImage> {
        override fun createFromParcel(parcel: Parcel): BillImage {
            // The !! throws if the parcel holds a null string; writeToParcel writes the non-null
            // fname, so a parcel it produced reads back cleanly.
            return BillImage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BillImage?> {
            return Array(size) { null }
        }
    }
}
