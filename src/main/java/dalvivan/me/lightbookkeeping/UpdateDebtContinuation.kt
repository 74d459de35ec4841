/*
 * Writes the debt asset on the IO dispatcher, then reports success through the view model's
 * resultLiveData.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

class UpdateDebtContinuation(private val viewModel: DebtViewModel, private val debt: Asset) {

    suspend operator fun invoke() {
        withContext(Dispatchers.IO) {
            viewModel.assetDao.updateAsset(debt)
        }
        // This runs back on the caller's dispatcher after withContext returns, and LiveData.value
        // may only be set on the main thread.
        viewModel.resultLiveData.value = successResult()
    }
}
