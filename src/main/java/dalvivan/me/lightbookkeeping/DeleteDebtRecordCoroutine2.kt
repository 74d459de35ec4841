/*
 * Reverses a debt record's effect on its assets and then deletes the record, with all database
 * work on the Default dispatcher. The record's type, and its subType for type 10, decides which
 * stored asset fills the from and to roles and how each balance is adjusted. Each asset that loads
 * is rewritten, the record is removed, and success is posted to deleteResultKeepOpen only after
 * the background block returns. The class at the end wraps the same call as a suspend lambda.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import dalvivan.me.base.database.forlist.extrainfo.toLoanInfo
import dalvivan.me.lightbookkeeping.AppHelpers.roundedDifference
import dalvivan.me.lightbookkeeping.AppHelpers.roundedSum

internal suspend fun DebtViewModel.deleteDebtRecordCoroutine2(record: Record) {
    withContext(Dispatchers.Default) {
        var fromAsset: Asset? = null
        var toAsset: Asset? = null
        // Which of the record's two assets is loaded first depends on the record type
        when (record.type) {
            // Types outside 5, 6, 7, 8 and 10 load no asset, so both stay null and only the record
            // is deleted.
            5, 8 -> {
                fromAsset = assetDao.getById(record.fromAssetId)
                toAsset = assetDao.getById(record.toAssetId)
            }

            6, 7 -> {
                fromAsset = assetDao.getById(record.toAssetId)
                toAsset = assetDao.getById(record.fromAssetId)
            }

            10 -> {
                if (record.subType == 0) {
                    fromAsset = assetDao.getById(record.toAssetId)
                    toAsset = assetDao.getById(record.fromAssetId)
                } else {
                    fromAsset = assetDao.getById(record.fromAssetId)
                    toAsset = assetDao.getById(record.toAssetId)
                }
            }
        }

        // Undo the balance changes made by the record
        if (fromAsset != null) {
            // For type 10 neither branch matches, so the from asset is written back with its
            // balance unchanged.
            if (record.type == 7 || record.type == 8) {
                with(fromAsset) {
                    balance = roundedSum(
                        BigDecimal(record.money.toString()), 2, RoundingMode.HALF_UP,
                        BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP),
                        "decimalV1", "decimalV2", "this.add(other)"
                    )
                }
            } else if (record.type == 5 || record.type == 6) {
                // If the loan info does not parse, it is left as stored, but the balance below is
                // still adjusted.
                val loanInfo = fromAsset.loanInfo.toLoanInfo()
                if (loanInfo != null) {
                    // This subtraction is plain arithmetic with no rounding, unlike the balance
                    // beside it.
                    loanInfo.totalDebtMoney -= record.money
                    fromAsset.loanInfo = loanInfo.toJson()
                }
                with(fromAsset) {
                    balance = roundedDifference(
                        BigDecimal(record.money.toString()), 2, RoundingMode.HALF_UP,
                        BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)
                    )
                    // Any result at or below zero is stored as 0.0, so this asset's balance never
                    // ends up negative on this path.
                    if (balance <= 0) {
                        balance = 0.0
                    }
                }
            }
        }

        if (toAsset != null) {
            // Types 5 and 8, and type 10 with a nonzero subType, take the difference helper; types
            // 6 and 7 and type 10 with subType 0 take the sum helper.
            if (record.type == 5 || record.type == 8
                || (record.type == 10 && record.subType != 0)
            ) {
                with(toAsset) {
                    balance = roundedDifference(
                        BigDecimal(record.money.toString()), 2, RoundingMode.HALF_UP,
                        BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP)
                    )
                }
            } else {
                with(toAsset) {
                    balance = roundedSum(
                        BigDecimal(record.money.toString()), 2, RoundingMode.HALF_UP,
                        BigDecimal(balance.toString()).setScale(2, RoundingMode.HALF_UP),
                        "decimalV1", "decimalV2", "this.add(other)"
                    )
                }
            }
        }

        if (fromAsset != null && toAsset != null) {
            // Both assets go out in a single updateAll call.
            assetDao.updateAll(listOf(toAsset, fromAsset))
        } else if (fromAsset != null) {
            assetDao.updateAsset(fromAsset)
        } else if (toAsset != null) {
            assetDao.updateAsset(toAsset)
        }

        // The delete comes after the asset writes, so if an update throws, the record stays in
        // place.
        recordDao.deleteRecord(record)
    }

    // This runs on the caller's context once withContext has finished, so it is only reached after
    // the delete.
    deleteResultKeepOpen.value = successResultWithDefault()
}

/** The delete as the Java callers build it: a block for the view model's execute. */
internal class DeleteDebtRecordCoroutine2(
    private val viewModel: DebtViewModel,
    private val record: Record,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    /**
     * The completion argument is ignored; invoke just forwards the stored record to the extension
     * function.
     */
    override suspend fun invoke() = viewModel.deleteDebtRecordCoroutine2(record)
}
