/*
 * Holds one record loaded by Room together with its category (with parent), its account book's
 * name and the tags linked through the record-tag junction table. The three asset names have no
 * relation annotation, so they are filled from columns of the query itself. The object can be
 * passed between components as a Parcelable. Its parcel layout is written by hand, so
 * writeToParcel and Creator must read and write the fields in the same order.
 */
package dalvivan.me.base.database.forlist

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Junction
import androidx.room.Relation
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.RecordTagCrossRef

data class RecordInfo(
    @Embedded
    override val record: Record,

    @Relation(
        entity = RecordCategory::class,
        parentColumn = "record_cat_id",
        entityColumn = "id"
    )
    override val categoryWithParent: CategoryWithParent?,

    override var assetName: String?,
    override var assetFromName: String?,
    override var assetToName: String?,

    @Relation(
        entity = AccountBook::class,
        parentColumn = "account_book_id",
        entityColumn = "id",
        projection = ["name"]
    )
    val bookName: String? = null,

    @Relation(
        associateBy = Junction(RecordTagCrossRef::class),
        parentColumn = "record_id",
        entityColumn = "tag_id"
    )
    var tags: List<Tag>? = null
) : Parcelable, BaseRecordProperty, BaseAssetProperty {

    /**
     * Ignored by Room and never written to the parcel, so it is false again after unparceling or
     * copy().
     */
    @Ignore
    var isChecked: Boolean = false

    @Ignore
    var isLastContentItem: Boolean? = null

    companion object {
        /**
         * Wraps a bare record with every other property null, so writeToParcel writes a 0 flag for
         * both the category and the tags.
         */
        fun buildFake(record: Record) = RecordInfo(record, null, null, null, null, null, null)

        const val KEY_RECORD = "KEY_RECORD_WITH_PROPERTY"

        @JvmField
        val CREATOR: Parcelable.Creator<RecordInfo> = Creator()
    }

    class Creator : Parcelable.Creator<RecordInfo> {
        /**
         * Each nullable object is preceded by an int flag, where 0 means null. For tags, the flag
         * is followed by a count: two tags arrive as 1, 2, tag, tag.
         */
        override fun createFromParcel(parcel: Parcel): RecordInfo = RecordInfo(
            Record.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else CategoryWithParent.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt().let { size ->
                ArrayList<Tag>(size).apply {
                    repeat(size) {
                        add(Tag.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        )

        override fun newArray(size: Int): Array<RecordInfo?> {
            return arrayOfNulls(size)
        }
    }

    override val category: RecordCategory?
        get() = super.category

    override fun toString(): String {
        // run returns the last append's result, so sb is the builder already ending in ", tags=".
        val sb = StringBuilder("RecordInfo(").run {
            append("record=").append(record)
            append(", categoryWithParent=").append(categoryWithParent)
            append(", assetName=").append(assetName)
            append(", assetFromName=").append(assetFromName)
            append(", assetToName=").append(assetToName)
            append(", bookName=").append(bookName)
            append(", tags=")
        }

        return sb.append(tags).append(')').toString()
    }

    /**
     * writeString accepts null directly, so only the nested objects need a flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        record.writeToParcel(dest, flags)
        if (categoryWithParent == null) dest.writeInt(0) else {
            dest.writeInt(1)
            categoryWithParent.writeToParcel(dest, flags)
        }
        dest.writeString(assetName)
        dest.writeString(assetFromName)
        dest.writeString(assetToName)
        dest.writeString(bookName)
        // The local copy of the mutable property allows the smart cast to non-null.
        val tags = tags
        if (tags == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeInt(tags.size)
            tags.forEach { it.writeToParcel(dest, flags) }
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Makes a deep copy of the record, the category and each tag, so that changes to the copy do
     * not reach the original, while the strings are shared.
     */
    fun copy(): RecordInfo {
        return copy(
            record = record.copy(),
            categoryWithParent = categoryWithParent?.copy(),
            tags = tags?.map { it.copy() }
        )
    }
}
