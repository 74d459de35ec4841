/*
 * Loads a tag with its linked records through the TagRecordCrossRef junction table, and exposes
 * only those records not marked excluded.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.TagRecordCrossRef
import dalvivan.me.lightbookkeeping.isExcluded

data class TagWithRecords(
    @Embedded val tag: Tag,
    @Relation(
        entityColumn = "record_id",
        parentColumn = "tag_id",
        associateBy = Junction(TagRecordCrossRef::class)
    )
    private val records: List<Record>
) {
    /**
     * Filters on each call and returns a new list.
     */
    fun getRecords() = records.filterNot { it.isExcluded() }
}
