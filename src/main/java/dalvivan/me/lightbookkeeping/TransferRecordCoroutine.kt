/*
 * Groups records by date through transferGroupWithDate and posts the grouped result to
 * viewModel.data.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordWithProperty

/**
 * 分组转换操作
 */
suspend fun TransferRecordCoroutine(viewModel: PeriodRecordViewModel, records: List<RecordWithProperty>) {
    val recentBillsResult = withContext(Dispatchers.Main) {
        transferGroupWithDate(records)
    }
    viewModel.data.value = recentBillsResult
}
