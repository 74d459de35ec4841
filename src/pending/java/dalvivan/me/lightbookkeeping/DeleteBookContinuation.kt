package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

internal class DeleteBookContinuation(
    private val viewModel: BookDetailViewModel,
    private val accountBook: AccountBook
) {
    suspend operator fun invoke() {
        // Rows keyed by the book id are deleted before the book row itself.
        withContext(Dispatchers.IO) {
            viewModel.categoryDao.deleteCategoryById(accountBook.id)
            viewModel.recordDao.deleteRecordsByBookId(accountBook.id)
            viewModel.accountBookDao.deleteAccountBook(accountBook)
        }
        // Signalled only after all three deletes return, on the calling dispatcher.
        viewModel.deleteState.value = CommonUtils.successResultWithDefault()
    }
}
