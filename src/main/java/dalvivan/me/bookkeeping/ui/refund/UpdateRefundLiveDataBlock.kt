/*
 * Saves an edited refund record. If an original bill is given, it first links the original and the
 * refund to each other and raises the refund's sortOrder when needed. It then writes the refund
 * through the view model's asset manager, syncs bill images from the old refund to the new one,
 * and emits success into the LiveData scope.
 */
package dalvivan.me.bookkeeping.ui.refund

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateOriginalBillLinkedRefundsInfo
import dalvivan.me.base.database.forlist.extrainfo.relinfo.updateRefundBillLinkedOriginalBillId
import dalvivan.me.bookkeeping.helper.BillImageSyncHelper
import dalvivan.me.lightbookkeeping.Resource

internal class UpdateRefundLiveDataBlock(
    private val originalRecordInfo: RecordInfo?,
    private val newRefundRecordInfo: RecordInfo,
    private val viewModel: RefundViewModel,
    private val oldRefundRecordInfo: RecordInfo,
    private val newAsset: Asset?,
) {
    /** receiver: LiveDataScope<Resource<Unit>> */
    suspend operator fun LiveDataScope<Resource<Unit>>.invoke() {
        originalRecordInfo?.apply {
            // update original bill
            if (record.updateOriginalBillLinkedRefundsInfo(newRefundRecordInfo.record)) {
                viewModel.assetManager.updateRecord(record)
            }

            // set original bill id
            newRefundRecordInfo.record.updateRefundBillLinkedOriginalBillId(record.id)

            // Keeps the refund ordered after its original: an original at 10 with a refund at 7
            // gives the refund 11, while a refund at 12 stays as it is.
            if (newRefundRecordInfo.record.sortOrder < record.sortOrder) {
                newRefundRecordInfo.record.sortOrder = record.sortOrder + 1
            }
        }

        // Runs after the link and sortOrder changes so that the stored refund carries them; the
        // old and new records and tags are passed together.
        viewModel.assetManager.updateRefundRecord(
            oldRefundRecordInfo.record,
            newRefundRecordInfo.record,
            newAsset,
            oldRefundRecordInfo.tags,
            newRefundRecordInfo.tags
        )

        BillImageSyncHelper.syncBillImages(oldRefundRecordInfo.record.billImages, newRefundRecordInfo.record.billImages, true)

        emit(Resource.Success(Unit))
    }
}
