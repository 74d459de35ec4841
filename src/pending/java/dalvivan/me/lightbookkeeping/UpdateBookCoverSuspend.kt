package dalvivan.me.lightbookkeeping

/**
 * Sets the cover of the current book, skipping the save when the book is missing or unchanged.
 */
suspend fun updateBookCover(
    accountBookDao: AccountBookDao,
    bookManager: BookManager,
    newCover: String,
) {
    val book = accountBookDao.getBook(ClockUtils.currentBookId()) ?: return
    if (book.cover == newCover) {
        return
    }
    book.cover = newCover
    bookManager.updateBook(book)
}
