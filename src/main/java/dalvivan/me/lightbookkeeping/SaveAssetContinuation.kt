/*
 * Updates the asset through the DAO, then posts a success result.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset

suspend fun AssetViewModel.saveAsset(asset: Asset) {
    assetDao.updateAsset(asset)
    resultState.value = successResultWithDefault()
}
