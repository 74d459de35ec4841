package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.withContext

suspend fun FindAllBooksCoroutine(viewModel: SearchViewModel, onFind: (List<RecordBook>) -> Unit) {
    // onFind runs on the caller's context after the query returns.
    onFind(withContext(ImplRegistry.PRIMARY) {
        viewModel.bookDao.getAll()
    })
}
