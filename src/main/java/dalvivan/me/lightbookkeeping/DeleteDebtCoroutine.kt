/*
 * Deletes a debt asset and all its records after recomputing the balances of the other assets
 * those records name. Inside one IO-dispatcher block it loads the records, adjusts destination
 * assets, then source assets, saves all changed assets, and deletes the records and the debt.
 * deleteResult is set only after that block completes.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset

class DeleteDebtCoroutine(private val viewModel: DebtViewModel, private val debt: Asset) : suspend () -> Unit
{
    /** As the Java callers build it, with a continuation that is not used. */
    constructor(viewModel: DebtViewModel, debt: Asset, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel, debt)

    override suspend fun invoke() = run()

    suspend fun run()
    {
        withContext(Dispatchers.IO) {
            val recordDao = viewModel.recordDao
            val assetDao = viewModel.assetDao
            // This list is loaded before anything is deleted, and it drives both balance passes
            // and the final deleteRecords call.
            val records = recordDao.getRecordsByAsset(debt.id).map { it.record }
            // Records are grouped by toAssetId. Each existing target gets roundedDifference of its
            // group's money total and its two-place balance, and ids with no asset are skipped.
            records.filter {
                it.type == 5 || it.type == 8 || (it.type == 10 && it.subType == 1)
            }.groupBy { it.toAssetId }.run {
                val toAssets = ArrayList<Asset>()
                forEach { (key, value) ->
                    assetDao.getById(key)?.run {
                        value.sumOf { it.money }.run {
                            // Example: a balance of 10.005 is rounded half up to 10.01 before the
                            // helper uses it.
                            val origin = BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)
                            balance = AppHelpers.roundedDifference(BigDecimal(toString()), 2, RoundingMode.HALF_UP, origin)
                        }
                        toAssets.add(this)
                    }
                }
                records.filter {
                    it.type == 6 || it.type == 7 || (it.type == 10 && it.subType == 0)
                }.groupBy { it.fromAssetId }.forEach { (key, value) ->
                    // Assets already collected above are updated in place and not added twice
                    var alreadyListed = true
                    toAssets.find { it.id == key }.run { this ?: assetDao.getById(key).also { alreadyListed = false } }?.run {
                        value.sumOf { it.money }.run {
                            val origin = BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)
                            balance = AppHelpers.roundedSum(BigDecimal(toString()), 2, RoundingMode.HALF_UP, origin, "origin", "setScale(...)", "add(...)")
                        }
                        if (!alreadyListed) toAssets.add(this)
                    }
                }
                // distinctBy keeps the first entry for each id, so each asset is written once even
                // if both passes reached it.
                assetDao.updateAll(toAssets.distinctBy { it.id })
            }
            recordDao.deleteRecords(records)
            assetDao.deleteAsset(debt)
        }
        viewModel.deleteResult.value = successResult()
    }
}
