/*
 * Renumbers a reordered book list, saves it, and then reports success through the view model's
 * sortResult.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

class SortBookListCoroutine(
    private val viewModel: AccountBookViewModel,
    private val newBookList: List<AccountBook>
) {
    suspend operator fun invoke() {
        withContext(oOD0ooDo.OOO) {
            // Sort values follow list order starting at 1, so the third book gets 3.
            newBookList.forEachIndexed { index, accountBook ->
                accountBook.sort = index + 1
            }
            viewModel.bookDao.updateBooks(newBookList)
        }
        // This is posted after withContext returns, so observers hear of success only once the
        // update has finished.
        viewModel.sortResult.value = successResultWithDefault()
    }
}
