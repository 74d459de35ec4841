/*
 * Loads a Record with its tags through Room, joining through the record-tag cross-reference on
 * record_id and tag_id.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Junction
import androidx.room.Relation

import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.RecordTagCrossRef
import dalvivan.me.lightbookkeeping.isDeleted

data class RecordWithTags constructor(
    @Embedded val record: Record,
    @Relation(
        associateBy = Junction(RecordTagCrossRef::class),
        parentColumn = "record_id",
        entityColumn = "tag_id"
    )
    private val tags: List<Tag>? = null
) {
    /**
     * Returns null when no tags were loaded, otherwise a new list that leaves out tags whose
     * isDeleted is true.
     */
    fun getTags(): List<Tag>? {
        return tags?.filterNot {
            it.isDeleted
        }
    }
}
