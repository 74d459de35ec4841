/*
 * Emits into a LiveData scope the record info that the view model's record DAO finds for the
 * stored original bill id.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import dalvivan.me.base.database.forlist.RecordInfo

class FindOriginalBillInfoSuspend(private val viewModel: ReimburseViewModel, private val originalBillId: String) {
    suspend fun invoke(scope: LiveDataScope<RecordInfo>) {
        scope.emit(viewModel.dataHelper.recordDao().findRecordInfo(originalBillId))
    }
}
