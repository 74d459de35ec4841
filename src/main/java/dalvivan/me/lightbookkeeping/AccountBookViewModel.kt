package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dalvivan.me.base.database.entities.AccountBook
import kotlinx.coroutines.launch

/** The book pages' view model: the visible and the hidden books, and saving their order. */
class AccountBookViewModel(private val bookDao: AccountBookDao) : ViewModel() {
    @JvmField
    val accountBooks: LiveData<List<AccountBook>> = bookDao.getActiveBooks()

    val accountBookList: LiveData<List<AccountBook>> = bookDao.getInactiveBooks()

    val loading = MutableLiveData<Boolean>()

    val saveResult = MutableLiveData<ResultBoolean<Any?>>()

    /** Runs block; a failure goes to onError. With showLoading, loading is true while it runs. */
    fun executeWithErrorHandler(block: suspend () -> Unit, onError: (Throwable) -> Unit, showLoading: Boolean) {
        viewModelScope.launch {
            if (showLoading) loading.value = true
            try {
                block()
            } catch (e: Exception) {
                onError(e)
            } finally {
                if (showLoading) loading.value = false
            }
        }
    }

    /** Stores the books' order as shown (sort = position) and reports success in saveResult. */
    suspend fun sortBookList(books: List<AccountBook>) {
        books.forEachIndexed { index, book -> book.sort = index }
        bookDao.updateAll(books)
        saveResult.value = ResultBoolean(true, null, null)
    }
}
