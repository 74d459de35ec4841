package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

class SetMonthStartDayCoroutine(
    private val viewModel: BookDetailViewModel,
    private val book: AccountBook,
    private val startDayOfMonth: Int
) {
    suspend operator fun invoke() {
        withContext(ImplRegistry.PRIMARY) {
            book.startDayOfMonth = startDayOfMonth
            viewModel.accountBookDao.update(book)
        }
        // Posted only after update returns without throwing, back outside the PRIMARY context. A
        // failing update skips the result.
        viewModel.monthStartDayResult.value = successResult(startDayOfMonth)
    }
}
