/*
 * Declares the account-book operations that the book screens call. The suspend functions each run
 * one read or write and return once, while the LiveData getters hand their results to observers.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.BookInfo

/** DAO interface that AccountBookDaoImpl implements (no Room processor runs; the Impl is hand-written). */
interface AccountBookDao {
    suspend fun insert(accountBook: AccountBook): Long
    suspend fun delete(accountBook: AccountBook): Unit
    suspend fun update(accountBook: AccountBook): Unit
    fun getActiveBooks(): LiveData<List<AccountBook>>
    suspend fun countActiveBooks(): Int
    suspend fun updateAll(accountBooks: List<@JvmSuppressWildcards AccountBook>): Unit
    fun getBookInfo(bookId: Int): LiveData<BookInfo>
    fun getInactiveBooks(): LiveData<List<AccountBook>>
    suspend fun loadActiveBooks(): List<@JvmSuppressWildcards AccountBook>
    suspend fun getBookById(bookId: Int): AccountBook?
    suspend fun getMaxSort(): Int
}
