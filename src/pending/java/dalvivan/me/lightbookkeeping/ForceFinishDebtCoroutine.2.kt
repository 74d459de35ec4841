package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

suspend fun DebtViewModel.forceFinishDebt(debt: Asset) {
    withContext(PRIMARY) {
        debt.status = 3
        assetDao.updateAsset(debt)
    }
    // This is reached only if the update finished without throwing.
    forceFinishResult.value = successResultWithDefault()
}
