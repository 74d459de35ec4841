package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.bookkeeping.ui.strecord.SpecialTypeRecordProcessAct
import org.koin.dsl.module

// The special-type record page's pieces (SpecialTypeRecordProcessAct): a record of a type with no
// detail page (balance change, reimbursement difference, transfer fee) gets its operations there.

/** The page's view model: the lookups it makes in the app's database. */
class RecordProcessViewModel(@JvmField val database: AppDatabase) : ViewModel()

/** The Koin module that the page loads for its view model. */
val ProcessListItem = module {
    factory { RecordProcessViewModel(AppDatabase(get<YiYuDatabase>())) }
}

/** A count of the loads under way on a page. */
class LoadingState(@JvmField var count: Int)

object AccountBookQueries {
    /** The book of this id, or null when it is gone. */
    fun getAccountBook(dao: AppDatabase.BookLookup, bookId: Int): LiveData<AccountBook?> = liveData { emit(dao.getById(bookId)) }
}

/**
 * The record's book, once loaded: with the book there, the record's operations open on the page
 * as the record navigator offers them for its type; a record whose book is gone can't be handled.
 */
class RecordValueCallback(
    private val activity: SpecialTypeRecordProcessAct,
    private val recordInfo: RecordInfo,
    @Suppress("UNUSED_PARAMETER") branch: Int
) : (AccountBook?) -> Unit {
    override fun invoke(book: AccountBook?) {
        if (book == null) {
            ToastUtils.showToast(activity, activity.getString(R.string.error_data_load))
            activity.finish()
            return
        }
        RecordNavigator.navigateToRecord(
            RecordWithProperty(recordInfo.record, recordInfo.category, recordInfo.assetName, recordInfo.assetFromName, recordInfo.assetToName)
        )
    }
}
