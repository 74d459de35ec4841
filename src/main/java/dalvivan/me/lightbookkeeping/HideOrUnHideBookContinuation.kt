/*
 * A suspend callable that flips a book's status on the IO dispatcher, saves the book through the
 * view model's DAO, then reports success.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.AccountBook
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HideOrUnHideBookContinuation(
    private val viewModel: BookDetailViewModel,
    private val book: AccountBook,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
  override suspend fun invoke() = with(viewModel) {
    withContext(Dispatchers.IO) {
        // Switch between 0 and 1; any other value is left as it is
        when (book.status) {
            0 -> book.status = 1
            1 -> book.status = 0
        }
        accountBookDao.update(book)
    }
    // Runs only after withContext returns, so success is posted once the update has finished.
    settleResult.value = ResultBoolean(true, "", null)
  }
}
