/*
 * Pairs a book's numeric id with its name as an immutable value that can be compared, hashed and
 * sent through a Parcel. writeToParcel and CREATOR.createFromParcel must agree on field order for
 * the round trip to work.
 */
package dalvivan.me.base.database.entities

import android.os.Parcel
import android.os.Parcelable

class BookIdAndName(
    @JvmField val bookId: Long,
    @JvmField val bookName: String
): Parcelable {
    override fun toString(): String {
        return "BookIdAndName(bookId=$bookId, bookName=$bookName)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The id is written before the name, and createFromParcel reads a Long and then a String
        // in the same order, so reordering either side corrupts the result.
        dest.writeLong(this.bookId)
        dest.writeString(this.bookName)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BookIdAndName) {
            return false
        }

        if (bookId != other.bookId) return false
        if (bookName != other.bookName) return false

        return true
    }

    override fun hashCode(): Int {
        // Both fields equals checks also feed the hash, so objects that are equal always hash
        // alike.
        var result = bookId.hashCode()
        result = 31 * result + bookName.hashCode()
        return result
    }

    companion object CREATOR : Parcelable.Creator<BookIdAndName> {
        override fun createFromParcel(parcel: Parcel): BookIdAndName {
            return BookIdAndName(parcel.readLong(), parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BookIdAndName?> {
            return Array(size) { null }
        }
    }

}
