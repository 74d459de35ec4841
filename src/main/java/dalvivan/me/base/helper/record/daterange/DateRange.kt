/*
 * Carries a start and end timestamp pair as a Parcelable so it can travel in Bundles and Intents;
 * both values are written and read as two longs in the same order.
 */
package dalvivan.me.base.helper.record.daterange

import android.os.Parcel
import android.os.Parcelable

data class DateRange(@JvmField val start: Long, @JvmField val end: Long) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DateRange> {
            override fun createFromParcel(parcel: Parcel): DateRange {
                // Kotlin evaluates arguments left to right, so the first long read becomes start;
                // for example, (100, 200) round-trips unchanged.
                return DateRange(parcel.readLong(), parcel.readLong())
            }

            override fun newArray(size: Int): Array<DateRange?> {
                return arrayOfNulls(size)
            }
        }
    }
}
