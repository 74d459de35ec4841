package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.alibaba.android.arouter.launcher.ARouter
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.RecordCategory

/**
 * The category transfer screen: the chosen book's categories of one record type, the chosen
 * target, and the transfer of the source's records to the target (a VIP feature).
 */
class CategoryTransferViewModel(private val categoryDao: CategoryDao, private val recordDao: RecordDao) : BaseViewModel() {
    val bookId = MutableLiveData<Int>()
    val selectedTarget = MutableLiveData<RecordCategory?>()
    val transferDone = MutableLiveData<Boolean>()

    fun setBookId(id: Int) {
        bookId.value = id
    }

    /** The book's categories of recordType, each parent followed by its children. */
    fun loadCategories(bookId: Int, recordType: Int): LiveData<List<RecordCategory>> =
        categoryDao.observeCategories(recordType, bookId).map { tree ->
            tree.flatMap { listOfNotNull(it.parent) + (it.child ?: emptyList()) }
        }

    fun selectTarget(category: RecordCategory) {
        selectedTarget.value = category
    }

    /** Moves the source's records to the target's category and book; unpaid users go to the VIP page instead. */
    fun transfer(source: RecordCategory, target: RecordCategory) {
        if (!UserSession.isVipUser) {
            ARouter.getInstance().build(if (UserSession.isLoggedIn) "/us/VCAct" else "/us/AAct")
                .withBoolean("KEY_VIP_CHARGE", true).navigation()
            return
        }
        go({
            withContext(ImplRegistry.SECONDARY) {
                val records = recordDao.getRecordsByCategoryAndBook(source.id, source.accountBookId)
                records.forEach {
                    it.recordCatId = target.id
                    it.accountBookId = target.accountBookId
                }
                recordDao.updateRecords(records)
            }
            transferDone.value = true
        }, { errorMessage.value = it.message })
    }
}
