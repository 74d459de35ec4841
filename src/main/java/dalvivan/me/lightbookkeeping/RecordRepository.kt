package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

/**
 * The record repository that RecordRepositoryImpl implements: the record writes that keep the
 * asset balances in step, on top of the queries of RecordLiveDao (its Koin binding).
 */
interface RecordRepository : RecordLiveDao {
    suspend fun deleteRecord(record: Record)

    suspend fun updateRecord(
        oldRecord: Record,
        newRecord: Record,
        category: RecordCategory,
        oldAsset: Asset?,
        newAsset: Asset?,
        template: TemplateRecord?
    )

    suspend fun deleteOneDaysAllExAndInRecords(sampleRecord: Record)

    suspend fun migrateRecordFromBook(record: Record, targetBookId: Int)

    override fun getAsset(id: Int): LiveData<Asset?>

    suspend fun saveRecord(
        record: Record,
        category: RecordCategory?,
        asset: Asset?,
        template: TemplateRecord?,
        needAutoBackup: Boolean
    )
}
