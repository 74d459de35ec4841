package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.Record

/**
 * 分组转换操作
 */
suspend fun TransferRecordCoroutine(viewModel: BaseRecordListViewModel, records: List<Record>) {
    val recentBillsResult = withContext(Dispatchers.Main) {
        transferGroupWithDate(records)
    }
    // The LiveData value is set only after grouping has finished.
    viewModel.bills.value = recentBillsResult
}
