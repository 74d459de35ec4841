/*
 * Undoes a reimbursement-difference record. On the primary dispatcher it moves the record's money
 * back into or out of its source asset, saves the asset and deletes the record, then shows a
 * success toast.
 */
package dalvivan.me.lightbookkeeping

import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record
import kotlin.coroutines.Continuation

/** What launchSafely runs when a reimbursement-difference record is deleted. */
class DeleteReimbursementDiffCoroutine(private val reimbursementDiffRecord: Record, completion: Continuation<*>?) : suspend () -> Unit {
override suspend fun invoke() {
    withContext(ImplRegistry.PRIMARY) {
        val asset = RecordEditHelper.assetDao.getById(reimbursementDiffRecord.fromAssetId)
        if (asset != null) {
            // Sub type 0 (expense) is added back to the balance, sub type 1 (income) is taken off it
            if (reimbursementDiffRecord.subType == 0) {
                // Converting through toString keeps the printed decimal, not the double's binary
                // value, before rounding to two places; a balance of 10.005 becomes 10.01.
                val decimalV1 = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                val decimalV2 = BigDecimal(reimbursementDiffRecord.money.toString()).setScale(2, RoundingMode.HALF_UP)
                asset.balance = decimalV1.add(decimalV2).toDouble()
            } else if (reimbursementDiffRecord.subType == 1) {
                val decimalV1 = BigDecimal(asset.balance.toString()).setScale(2, RoundingMode.HALF_UP)
                val decimalV2 = BigDecimal(reimbursementDiffRecord.money.toString()).setScale(2, RoundingMode.HALF_UP)
                asset.balance = decimalV1.subtract(decimalV2).toDouble()
            }
            // Any other sub type still saves the asset with its balance unchanged.
            RecordEditHelper.assetDao.updateAsset(asset)
        }
        // The record is deleted even when its asset is not found.
        RecordEditHelper.recordDao.deleteRecord(reimbursementDiffRecord)
    }
    // Reached only if the block above did not throw.
    UiUtilsKt.toastApp(CommonUtils.getStringById(R.string.delete_success))
}
}
