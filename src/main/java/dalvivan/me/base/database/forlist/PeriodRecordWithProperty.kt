/*
 * Room result shape that pairs an embedded period record with the category, assets and account
 * book that its foreign-key columns point to.
 */
package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Relation
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.RecordCategory

/**
 * Each relation matches the named record column against the target's id, and a missing match
 * leaves that property null; asset2 follows reinburse_asset_id, separately from asset.
 */
data class PeriodRecordWithProperty(
    @Embedded
    val periodRecord: PeriodRecord,
    @Relation(parentColumn = "category_id", entityColumn = "id")
    val category: RecordCategory?,
    @Relation(parentColumn = "asset_id", entityColumn = "id")
    val asset: Asset?,
    @Relation(parentColumn = "reinburse_asset_id", entityColumn = "id")
    val asset2: Asset?,
    @Relation(parentColumn = "account_book_id", entityColumn = "id")
    val book: AccountBook?
)
