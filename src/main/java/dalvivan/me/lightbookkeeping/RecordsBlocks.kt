package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.forlist.RecordWithProperty
import kotlin.coroutines.Continuation

/** Work that launchSafely runs in a view model's scope. */
interface SuspendBlock {
    suspend fun run()
}

/** What launchSafely does when the work fails. */
interface ErrorBlock {
    suspend fun onError(error: Throwable)
}

/** Turns the loaded records into the analysis page's totals, charts and lists. */
class RecordsUpdateBlock(
    private val viewModel: AnalyzeDetailViewModel,
    private val records: List<RecordWithProperty>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : SuspendBlock {
    override suspend fun run() {
        viewModel.transferData2RealNeed(records)
    }
}

/** A failed analysis shows the empty state. */
class RecordsErrorBlock(
    private val viewModel: AnalyzeDetailViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : ErrorBlock {
    override suspend fun onError(error: Throwable) {
        error.printStackTrace()
        viewModel.resetState()
    }
}
