/*
 * Carries an installment with its optional asset and category across Parcel boundaries.
 * Serialization is done by hand, so CREATOR must read the fields in exactly the order that
 * writeToParcel writes them, or every later field is read from the wrong position.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Installment
import dalvivan.me.base.database.entities.RecordCategory

@Parcelize
data class InstallmentWithProperty(val installment: Installment, val asset: Asset?, val category: RecordCategory?) : Parcelable {
    // Written by hand: the build runs no parcelize plugin. Installment, then the flagged asset and
    // category.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        installment.writeToParcel(parcel, flags)
        // Each optional object is preceded by a presence int: the reader treats 0 as null and
        // skips the object read, and it treats any other value as meaning an object follows.
        parcel.writeInt(if (asset == null) 0 else 1)
        asset?.writeToParcel(parcel, flags)
        parcel.writeInt(if (category == null) 0 else 1)
        category?.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InstallmentWithProperty> = object : Parcelable.Creator<InstallmentWithProperty> {
            override fun createFromParcel(parcel: Parcel): InstallmentWithProperty = InstallmentWithProperty(
                Installment.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Asset.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else RecordCategory.CREATOR.createFromParcel(parcel)
            )

            // Returns an all-null array of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<InstallmentWithProperty?> = arrayOfNulls(size)
        }
    }
}
