package dalvivan.me.lightbookkeeping

import androidx.room.ColumnInfo
import androidx.room.Entity

/** Joins a tag to one of its records (the record_tag table read from the tag's side). */
@Entity(tableName = "record_tag", primaryKeys = ["tag_id", "record_id"])
data class TagRecordCrossRef(
    @ColumnInfo(name = "tag_id") val tagId: String,
    @ColumnInfo(name = "record_id") val recordId: String
)
