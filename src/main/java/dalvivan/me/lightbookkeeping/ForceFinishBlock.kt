package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

/**
 * Finishes the debt by hand: status 3 is written to the asset, and the detail screen, which stays
 * open, hears the outcome on deleteResultKeepOpen.
 */
class ForceFinishBlock(
    private val viewModel: DebtViewModel,
    private val debt: Asset,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            debt.status = 3
            // updateAsset saves the new status; the asset row itself stays.
            viewModel.assetDao.updateAsset(debt)
        }
        viewModel.deleteResultKeepOpen.value = ResultBoolean(true, "", null)
    }
}
