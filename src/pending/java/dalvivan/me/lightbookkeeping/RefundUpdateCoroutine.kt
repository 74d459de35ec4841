/*
 * Applies an edited refund record. When an original bill is given, it relinks that bill and the
 * refund and keeps the refund sorted after the bill. It then writes the refund change through the
 * record manager, copies its images and emits success to the LiveData scope.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateOriginalBillLinkedRefundsInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateRefundBillLinkedOriginalBillId

class RefundUpdateCoroutine(private val originalRecordInfo: RecordInfo?,
                            private val newRefundRecordInfo: RecordInfo,
                            private val viewModel: RefundViewModel,
                            private val oldRefundRecordInfo: RecordInfo,
                            private val newAsset: Asset) {
    suspend fun updateRefund(scope: LiveDataScope<UiState<Unit>>) {
        // With a null original bill, the linking and sort steps are skipped and only the refund
        // update runs.
        originalRecordInfo?.run {
            // The original bill is saved only when this call returns true.
            if (updateOriginalBillLinkedRefundsInfo(
                    originalRecord = record,
                    newRefundRecord = newRefundRecordInfo.record
                )) {
                viewModel.recordManager.saveRecord(record)
            }
            updateRefundBillLinkedOriginalBillId(newRefundRecordInfo.record, record.billId)
            // For example, an original sort of 5 turns a refund sort of 3 into 6, while a refund
            // sort of 7 stays 7.
            if (newRefundRecordInfo.record.sort < record.sort) {
                newRefundRecordInfo.record.sort = record.sort + 1
            }
        }
        // This runs after the sort and bill id changes, so the saved refund carries them.
        viewModel.recordManager.updateRefundRecords(
            oldRefundRecordInfo.record,
            newRefundRecordInfo.record,
            newAsset,
            oldRefundRecordInfo.tags,
            newRefundRecordInfo.tags
        )
        ImageFileCopier.copyImages(oldRefundRecordInfo.record.billImages, newRefundRecordInfo.record.billImages, true)
        // Success is emitted only if every step above returned without throwing.
        scope.emit(UiState.IosBackupResultSuccess(Unit))
    }
}
