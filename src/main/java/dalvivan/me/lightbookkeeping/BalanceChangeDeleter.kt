/*
 * Deletes one balance-change record and undoes its effect on the asset it came from, then shows a
 * success toast. The class is itself a suspend lambda, so invoking it runs deleteBalanceChange.
 * The database work runs inside withContext(PRIMARY), and the toast appears only after that block
 * returns.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record
import dalvivan.me.lightbookkeeping.ImplRegistry.PRIMARY
import dalvivan.me.lightbookkeeping.RecordEditHelper as SpecialTypeRecordProcessor
import kotlin.coroutines.Continuation

class BalanceChangeDeleter(private val balanceChangeRecord: Record, completion: Continuation<*>?) : suspend () -> Unit {

    /** What launchSafely runs: the deletion below. */
    override suspend fun invoke() = deleteBalanceChange()

    suspend fun deleteBalanceChange() {
        withContext(PRIMARY) {
            SpecialTypeRecordProcessor.recordDao.deleteRecord(balanceChangeRecord)
            val assetDao = SpecialTypeRecordProcessor.assetDao
            // If no asset matches fromAssetId, the record is still deleted and no balance is
            // touched.
            assetDao.getById(balanceChangeRecord.fromAssetId)?.apply {
                val money = balanceChangeRecord.money
                // Take the deleted change back out of the asset's balance
                val currentBalance = BigDecimal(this.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                // Both values go through toString before BigDecimal, so the double's printed
                // digits are used (0.1 stays 0.1, not its long binary expansion), with scale 2 and
                // HALF_UP passed in.
                this.balance = AppHelpers.roundedDifference(BigDecimal(money.toString()), 2, RoundingMode.HALF_UP, currentBalance)
                SpecialTypeRecordProcessor.assetDao.updateAsset(this)
            }
        }
        UiUtilsKt.toastApp(CommonUtils.getStringById(R.string.delete_success))
    }
}
