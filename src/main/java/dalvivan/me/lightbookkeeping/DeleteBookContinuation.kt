/*
 * Deletes an account book with its categories and records on the IO dispatcher, then reports
 * success through the view model's deleteResult.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

class DeleteBookContinuation(
    private val viewModel: BookDetailViewModel,
    private val accountBook: AccountBook,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        withContext(Dispatchers.IO) {
            // Rows keyed by the book id go first, and the book row itself is deleted last.
            viewModel.categoryDao.deleteCategoriesOfBook(accountBook.id)
            viewModel.recordDao.deleteRecordsByBookId(accountBook.id)
            viewModel.accountBookDao.delete(accountBook)
        }
        viewModel.deleteResult.value = ResultBoolean(true, "", null)
    }
}
