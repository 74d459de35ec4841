package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.bookkeeping.ui.search.RecordSearchActivity

/** Hands the books that FindAllBooksCoroutine found to the search screen's book filter. */
class BookFindCallback(private val activity: RecordSearchActivity) : (List<AccountBook>) -> Unit {
    override fun invoke(books: List<AccountBook>) {
        activity.accountBooks = books
    }
}
