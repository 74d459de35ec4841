package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import dalvivan.me.base.database.entities.AccountBook

/** The book pages' view model: the visible books, in the DAO's order. */
class AccountBookViewModel(private val bookDao: AccountBookDao) : ViewModel() {
    @JvmField
    val accountBooks: LiveData<List<AccountBook>> = bookDao.getActiveBooks()
}
