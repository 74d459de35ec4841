package dalvivan.me.base.helper.record.filter

/**
 * The range of records a statistics query reads: from startTime to endTime (millis, both ends
 * included), in the books of bookIds (null or empty means the current book). dateText is the
 * range's label, dateType its kind (1 month, 2 year, as the statistics pages pass it).
 */
class AnalyzeFilter @JvmOverloads constructor(
    var startTime: Long,
    var endTime: Long,
    var dateText: String = "",
    var bookIds: ArrayList<Int>? = null,
    var dateType: Int = 1
) : android.os.Parcelable {
    override fun describeContents(): Int = 0

    /** Handed to another screen as a route extra (the classify page's KEY_ANALYZE_FILTER). */
    override fun writeToParcel(parcel: android.os.Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(dateText)
        parcel.writeSerializable(bookIds)
        parcel.writeInt(dateType)
    }

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<AnalyzeFilter> {
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            override fun createFromParcel(parcel: android.os.Parcel) = AnalyzeFilter(
                parcel.readLong(), parcel.readLong(), parcel.readString() ?: "",
                parcel.readSerializable() as ArrayList<Int>?, parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AnalyzeFilter>(size)
        }
    }
}
