/*
 * Sets the given asset's status to 0 in place, persists it through the DAO on the IO dispatcher,
 * then posts a success result to resultState.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

internal class CancelHideAssetContinuation(
    private val viewModel: AssetHideViewModel,
    private val asset: Asset
) {
    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            asset.status = 0
            viewModel.assetDao.updateAsset(asset)
        }
        viewModel.resultState.value = CommonUtils.successResultWithDefault()
    }
}
