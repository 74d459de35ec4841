package dalvivan.me.base.database.forlist

import androidx.room.Embedded
import androidx.room.Ignore
import androidx.room.Relation
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.entities.Tag
import dalvivan.me.lightbookkeeping.isDeleted

data class PeriodRecordInfo(
    @Embedded val periodRecord: PeriodRecord,
    @Relation(entity = RecordCategory::class, parentColumn = "cat_id", entityColumn = "id")
    val category: RecordCategory?,
    @Relation(entity = Asset::class, parentColumn = "asset_id", entityColumn = "id")
    private val asset: Asset?,
    @Relation(entity = Asset::class, parentColumn = "asset_id2", entityColumn = "id")
    private val asset2: Asset?,
    @Relation(entity = AccountBook::class, parentColumn = "book_id", entityColumn = "id")
    val book: AccountBook?,
    @Ignore
    var tags: List<Tag>? = null
) {
    constructor(
        periodRecord: PeriodRecord,
        category: RecordCategory?,
        asset: Asset?,
        asset2: Asset?,
        book: AccountBook?
    ) : this(periodRecord, category, asset, asset2, book, null)

    /**
     * A deleted asset comes back as null. getAsset2 does the same for the second asset.
     */
    fun getAsset(): Asset? {
        return asset?.takeIf { !it.isDeleted }
    }

    fun getAsset2(): Asset? {
        return asset2?.takeIf { !it.isDeleted }
    }
}
