/*
 * Uploads assets for the current user. Only on success does it stamp them, store them locally and
 * update the sync time.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.sync.SyncManager
import dalvivan.me.base.database.entities.Asset

suspend fun SyncAssetManager.saveOrUpdateAsset(assets: List<Asset>) {
    assetService.saveAssets(UserConfig.currentUserId(), assets).onSuccess { timestamp ->
        log("ASSET")
        // When the service returns no timestamp, the local clock is used instead, so the assets
        // and the sync time share the same value t.
        val t = timestamp ?: System.currentTimeMillis()
        setTimestamp(t, assets)
        assetRepository.assetDao.saveAssets(assets)
        SyncManager.instance?.updateSyncTime(t)
    }
}
