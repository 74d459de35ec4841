/*
 * Suspend function object that writes a new month start day into the book, persists it through the
 * view model's accountBookDao on ImplRegistry.PRIMARY, then publishes the day.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

class SetMonthStartDayCoroutine(
    private val viewModel: BookDetailViewModel,
    private val book: AccountBook,
    private val startDayOfMonth: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(ImplRegistry.PRIMARY) {
            book.startDayOfMonth = startDayOfMonth
            viewModel.accountBookDao.update(book)
        }
        // This runs only after the update returns, so a thrown update leaves settleResultData
        // unchanged.
        viewModel.settleResultData.value = ResultBoolean(true, "", startDayOfMonth)
    }
}
