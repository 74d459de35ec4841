/*
 * Deletes a transfer-fee record and adds its amount back to the asset it was taken from, found by
 * fromAssetId. The database work runs inside withContext(ImplRegistry.PRIMARY), and the success
 * toast is shown once that block returns.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record
import kotlin.coroutines.Continuation

class DeleteTransferFeeRecordCoroutine(private val transferFeeRecord: Record, completion: Continuation<*>?) : suspend () -> Unit {

    /** What launchSafely runs: the deletion below. */
    override suspend fun invoke() = deleteTransferFee()

    suspend fun deleteTransferFee() {
        withContext(ImplRegistry.PRIMARY) {
            val targetAsset = RecordEditHelper.assetDao.getById(transferFeeRecord.fromAssetId)
            // If the asset is missing, the refund is skipped but the record is still deleted.
            if (targetAsset != null) {
                val oldAmount = targetAsset.balance
                // Add the fee back to the asset balance, both amounts rounded to two places
                val oldDecimal = BigDecimal(oldAmount.toString()).setScale(2, RoundingMode.HALF_UP)
                // Example: a balance of 10.005 rounds to 10.01 and a fee of 2.5 to 2.50, so the
                // new balance is 12.51.
                val feeDecimal = BigDecimal(transferFeeRecord.money.toString()).setScale(2, RoundingMode.HALF_UP)
                targetAsset.balance = (oldDecimal + feeDecimal).toDouble()
                RecordEditHelper.assetDao.updateAsset(targetAsset)
            }
            RecordEditHelper.recordDao.deleteRecord(transferFeeRecord)
        }
        UiUtilsKt.toastApp(AppUtils.getStringById(R.string.delete_success))
    }
}
