package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable

/**
 * A bill tag. A group tag (isGroup) heads the tags whose parentId is its id; "-1" is the id of
 * the ungrouped section. status STATUS_DELETED marks a deleted tag.
 */
data class Tag(
    var id: String,
    var name: String,
    var parentId: String? = null,
    var isGroup: Boolean = false,
    var isHidden: Boolean = false,
    var isSortable: Boolean = true,
    var order: Int = 0,
    var status: Int = 0,
    var extraJson: String? = null,
    var color: String? = null
) : Parcelable {

    /** A tag the user may rename: any but the ungrouped section ("-1"). */
    val isEditable: Boolean get() = id != "-1"

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(parentId)
        parcel.writeInt(if (isGroup) 1 else 0)
        parcel.writeInt(if (isHidden) 1 else 0)
        parcel.writeInt(if (isSortable) 1 else 0)
        parcel.writeInt(order)
        parcel.writeInt(status)
        parcel.writeString(extraJson)
        parcel.writeString(color)
    }

    override fun describeContents(): Int = 0

    companion object {
        const val STATUS_DELETED = 4

        @JvmField
        val CREATOR: Parcelable.Creator<Tag> = object : Parcelable.Creator<Tag> {
            override fun createFromParcel(parcel: Parcel): Tag = Tag(
                parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0,
                parcel.readInt(), parcel.readInt(), parcel.readString(), parcel.readString()
            )

            override fun newArray(size: Int): Array<Tag?> = arrayOfNulls(size)
        }

        fun createFromParcel(parcel: Parcel): Tag = CREATOR.createFromParcel(parcel)
    }
}
