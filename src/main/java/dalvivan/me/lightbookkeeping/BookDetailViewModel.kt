package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

/**
 * The book detail page's view model: the book, category and record DAOs its jobs use, and the
 * results of deleting the book, hiding or showing it, and setting its month start day.
 */
class BookDetailViewModel(
    @JvmField val accountBookDao: AccountBookDao,
    @JvmField val categoryDao: CategoryDao,
    @JvmField val recordDao: RecordDao
) : BaseViewModel() {
    val deleteResult = MutableLiveData<ResultBoolean<Any?>>()
    val settleResult = MutableLiveData<ResultBoolean<Any?>>()
    val settleResultData = MutableLiveData<ResultBoolean<Int?>>()
}
