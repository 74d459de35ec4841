package dalvivan.me.lightbookkeeping

import androidx.room.ColumnInfo
import androidx.room.Entity

/** Joins a record to one of its tags. */
@Entity(tableName = "record_tag", primaryKeys = ["record_id", "tag_id"])
data class RecordTagCrossRef(
    @ColumnInfo(name = "record_id") val recordId: String,
    @ColumnInfo(name = "tag_id") val tagId: String
)
