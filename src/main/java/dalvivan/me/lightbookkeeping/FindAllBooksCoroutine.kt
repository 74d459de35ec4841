/*
 * Loads the active account books on the primary dispatcher, then passes the list to onFind once
 * the load has returned.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.AccountBook

class FindAllBooksCoroutine(private val viewModel: RecordBookRepository, private val onFind: (List<AccountBook>) -> Unit, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend () -> Unit { override suspend fun invoke() {
    onFind(withContext(ImplRegistry.PRIMARY) {
        viewModel.bookDao.loadActiveBooks()
    })
} }
