/*
 * Removes an import platform together with its records, first undoing each record's effect on its
 * asset's balance. Records are grouped by asset and then by type. The summed amounts are reversed
 * on an in-memory asset, the changed assets are saved in one batch, and then the records are
 * deleted. Success is reported through uiState.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

suspend fun PlatformRecordViewModel.deletePlatformData(platform: ImportPlatform) {
    withContext(Dispatchers.Default) {
        platformDao.delete(platform)
        val recordsToDelete = recordDao.getRecordsByPlatformId(platform.id.toInt())
        val allAssets = assetDao.all
        val assetById = allAssets.associateBy { it.id }
        val affectedAssets = mutableListOf<Asset>()
        // Records with assetId -1 are skipped, as are records whose asset id has no match in the
        // loaded assets.
        recordsToDelete.groupBy { it.assetId }
            .filter { it.key != -1 }
            .forEach { (assetId, recordsForAsset) ->
                val asset = assetById[assetId] ?: return@forEach

                recordsForAsset.groupBy { it.type }
                    .forEach { (recordType, records) ->
                        val totalAmount = records.fold(0.0) { sum, record ->
                            sum + record.money
                        }
                        // Type 0 sums are added back and type 1 sums are subtracted, so two type 0
                        // records of 5.0 and 3.0 raise the balance by 8.0.
                        when (recordType) {
                            0 -> asset.balance += totalAmount
                            1 -> asset.balance -= totalAmount
                            // Ignore other types.
                        }
                    }
                affectedAssets.add(asset)
            }
        // Only assets that had matching records are written, and updateAll is skipped when none
        // did.
        if (affectedAssets.isNotEmpty()) {
            assetDao.updateAll(affectedAssets)
        }
        recordDao.deleteRecords(recordsToDelete)
    }
    uiState.value = successResultWithDefault()
}
