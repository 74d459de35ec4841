package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record

/**
 * A [Record] entity with its asset expanded.
 */
data class RecordWithAsset(
    @Embedded
    val record: Record,
    @Relation(parentColumn = "asset_id", entityColumn = "id")
    val asset: Asset?,
)
