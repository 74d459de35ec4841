/*
 * Streams advance-bill records for the filter's account book, the current user and the given bill
 * type from the DAO into a LiveData builder scope. Each list the DAO flow produces is converted by
 * the view model's toBillListResults, clears the loading flag, then reaches the LiveData through
 * Emitter. invoke must be called inside a LiveDataScope receiver.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class AdvanceBillRecordsLoader(
    private val viewModel: AdvanceBillViewModel,
    private val advanceBillType: Int,
    private val filter: RecordFilter,
) {
    suspend fun LiveDataScope<List<BillListResult>>.invoke() {
        val recordDao: AdvanceRecordDao = viewModel.database.advanceRecordDao()
        val accountBookId: Long = filter.accountBookId
        val flow = recordDao.findAdvanceRecords(
            accountBookId,
            AppSettings.getUserId(),
            advanceBillType
        )
        flow
            .map { records -> viewModel.toBillListResults(records, filter) }
            .onEach { resetLoading(viewModel) }
            .collect(Emitter(this))
    }

    private suspend fun resetLoading(viewModel: BaseViewModel) {
        viewModel.loading.value = false
    }

    private class Emitter(private val scope: LiveDataScope<List<BillListResult>>) :
        FlowCollector<List<BillListResult>> {
        override suspend fun emit(value: List<BillListResult>) {
            scope.emit(value)
        }
    }
}
