/*
 * Holds asset screen state: the asset list reloads through switchMap each time count emits, the
 * debt summary comes straight from the repository, and updateAsset reports its outcome through
 * updateState.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.AssetWholeSummary
import dalvivan.me.base.database.forlist.DebtSummary

class AssetSummaryViewModel(private val assetManageRepository: AssetRepository) : CounterViewModel() {

    val assetSummary = MutableLiveData<AssetWholeSummary>()
    /**
     * Each new count value calls getAssetsIncludeDebt again and switches to the LiveData it
     * returns.
     */
    val assets: LiveData<List<Asset>> = Transformations.switchMap(count) {
        assetManageRepository.getAssetsIncludeDebt()
    }
    val debtSummary: LiveData<DebtSummary> = assetManageRepository.getDebtSummary()
    val updateState = MutableLiveData<ResultBoolean<Unit>>()
    val deleteState = MutableLiveData<ResultBoolean<Unit>>()

    fun updateAsset(oldBalance: Double, asset: Asset) {
        executeWithErrorHandler({
            assetManageRepository.adjustBalance(oldBalance, asset)
            // Success is posted only if adjustBalance returns without throwing; otherwise the
            // error handler posts the error.
            updateState.value = successResult()
        }, {
            updateState.value = errorResult(it)
        })
    }
}
