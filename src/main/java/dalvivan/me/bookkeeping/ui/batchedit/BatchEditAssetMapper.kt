/*
 * Collects every asset that a batch of records refers to and loads them in one query, keyed by
 * asset id. For each record the companion function takes the main, source and target asset ids,
 * drops the -1 marker, and queries assets scoped to UserSession.currentUserId().
 */
package dalvivan.me.bookkeeping.ui.batchedit

import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.AppDatabase
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.lightbookkeeping.AssetDao
import dalvivan.me.lightbookkeeping.RecordRepository as RecordManager
import dalvivan.me.base.database.manager.TagManager
import dalvivan.me.lightbookkeeping.BaseViewModel

class BatchEditAssetMapper(
    val assetManager: AssetDao,
    val recordManager: RecordManager,
    val billManager: TagManager,
    val database: AppDatabase,
) : BaseViewModel() {
    companion object {
        @JvmStatic
        suspend fun mapAssetsByRecordIds(
            recordInfos: List<RecordInfo>,
            mapper: BatchEditAssetMapper
        ): Map<Long, Asset>? {
            // A set merges ids shared by several records or roles, so each asset is requested
            // once.
            val assetIds = hashSetOf<Long>()
            recordInfos.forEach {
                assetIds.add(it.record.assetId.toLong())
                assetIds.add(it.record.fromAssetId.toLong())
                assetIds.add(it.record.toAssetId.toLong())
            }
            // -1 marks a record without that asset
            assetIds.remove(-1L)
            // Returns null instead of an empty map when no record names an asset, and then no
            // query runs.
            return if (assetIds.isEmpty()) null
            else mapper.database.assetDao()
                .getAssetsByIds(UserSession.currentUserId(), assetIds.toList())
                .associateBy { it.id.toLong() }
        }
    }
}
