package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.isCreditAsset
import dalvivan.me.base.database.entities.isDebtIn
import dalvivan.me.base.database.entities.isDebtOut
import dalvivan.me.base.database.forlist.AssetAndDebtSummary
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The asset tab's data: the visible assets, their totals, and saving the order the user dragged.
 */
class AssetManageViewModel(private val assetDao: AssetDao) : BaseViewModel() {

    private val reload = MutableLiveData<Unit>()

    /** Every asset in use (status 0), debts included; each loadAssets() asks the DAO again. */
    private val allAssets: LiveData<List<Asset>> = Transformations.switchMap(reload) { assetDao.observeAssetsAndDebts() }

    /** The assets the tab lists: those in use, debts (type 4) left out. */
    val assetList: LiveData<List<Asset>> = Transformations.map(allAssets) { list -> list.filter { it.type != 4 } }

    /**
     * Totals of the list: lent and borrowed debts apart, balances of counted (effective) non-debt
     * assets, and the arrears of credit assets (negative balances).
     */
    val assetSummary: LiveData<AssetAndDebtSummary> = Transformations.map(allAssets) { summarizeAssets(it) }

    val saveResult = MutableLiveData<ResultBoolean<Unit>>()

    fun loadAssets() {
        reload.value = Unit
    }

    /** Stores the list's order as each asset's sort value (0, 1, 2, ...). */
    fun saveAssets(list: List<Asset>) {
        go({
            withContext(Dispatchers.IO) {
                list.forEachIndexed { index, asset -> asset.sort = index }
                assetDao.updateAll(list)
            }
            saveResult.value = ResultBoolean(true, "", Unit)
        }, {
            saveResult.value = ResultBoolean(false, it.message ?: "", Unit)
        })
    }
}

/**
 * Totals of a list of assets: lent and borrowed debts apart (those counted in: isEffectiveAsset false,
 * as debts read it), balances of counted (effective) non-debt assets, and the arrears of credit assets
 * (negative balances).
 */
fun summarizeAssets(list: List<Asset>): AssetAndDebtSummary {
    var debtIn = 0.0
    var debtOut = 0.0
    var balance = 0.0
    var arrears = 0.0
    for (asset in list) {
        when {
            asset.isDebtIn -> if (!asset.isEffectiveAsset) debtIn += asset.balance
            asset.isDebtOut -> if (!asset.isEffectiveAsset) debtOut += asset.balance
            else -> {
                if (asset.isEffectiveAsset) balance += asset.balance
                if (asset.isCreditAsset && asset.balance < 0) arrears += asset.balance
            }
        }
    }
    return AssetAndDebtSummary(debtIn, debtOut, balance, arrears)
}
