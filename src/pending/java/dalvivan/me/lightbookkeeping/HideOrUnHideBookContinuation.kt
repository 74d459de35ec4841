package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.AccountBook

/**
 * Sets a result only after the block finishes, so observers see success once the update has run.
 */
suspend fun BookDetailViewModel.hideOrUnHideBook(book: AccountBook) {
    CoroutineUtils.withContext(oOD0ooDo.OOO) {
        // Switch between 0 and 1; any other value is left as it is
        when (book.visibility) {
            0 -> book.visibility = 1
            1 -> book.visibility = 0
        }
        accountBookDao.update(book)
    }
    hideResult.value = CommonUtils.successResultWithDefault()
}
