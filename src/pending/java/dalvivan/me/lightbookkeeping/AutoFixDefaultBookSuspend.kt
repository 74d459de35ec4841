/*
 * Extension on ManageBookViewModel that does nothing unless more than one book is flagged default;
 * otherwise it stamps the newest one's updatedAt and saves it through bookManager.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.isDefaultBook

/**
 * 有多个"默认账本"的情况下，更新其中创建时间最新的那个默认账本
 */
suspend fun ManageBookViewModel.autoFixDefaultBook() {
    val accountBooks = database.accountBookDao()
        .getAllAccountBooks()
    val defaultBooks = accountBooks.filter { it.isDefaultBook }
    if (defaultBooks.size > 1) {
        // Never null here, since the list has at least two entries; on equal createdAt the first
        // such book in DAO order wins.
        val newestDefaultBook = defaultBooks.maxByOrNull {
            it.createdAt
        }
        newestDefaultBook?.let {
            it.updatedAt = ViewFactory.currentTime()
            bookManager.updateBook(it)
        }
    }
}
