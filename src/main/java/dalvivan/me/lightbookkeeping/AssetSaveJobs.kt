package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset

/** Stores a new asset from the add-asset page, then reports success through resultState. */
suspend fun AssetViewModel.insertNewAsset(asset: Asset) {
    assetDao.insertAsset(asset)
    resultState.value = successResultWithDefault()
}

/** Stores an edited asset from the add-asset page, then reports success through resultState. */
suspend fun AssetViewModel.updateEditedAsset(asset: Asset) {
    assetDao.updateAsset(asset)
    resultState.value = successResultWithDefault()
}
