package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.PeriodRecord
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty
import kotlinx.coroutines.Dispatchers
import org.koin.core.context.GlobalContext

/** The periodic-record screens' view model: the lists by state, saves, deletes and their results. */
class PeriodRecordViewModel(val periodDao: PeriodRecordDao) : BaseViewModel() {

    /** For ViewModelProvider's default factory (the add screen): the DAO from Koin's database. */
    constructor() : this(org.koin.java.KoinJavaComponent.get<dalvivan.me.base.database.YiYuDatabase>(dalvivan.me.base.database.YiYuDatabase::class.java).recordPeriodDao)

    val periodRecordDao get() = periodDao

    val loadingState get() = loading

    /** The add screen's save: success, or the failure's message. */
    val saveResult = MutableLiveData<ResultBoolean<Unit>>()

    fun getRecord(id: Long): LiveData<PeriodRecordWithProperty> = periodDao.observeById(id)

    /** The current book's categories of the given types (expense 0, income 1). */
    fun getRecordCategory(types: List<Int>): LiveData<List<RecordCategory>> = liveData(Dispatchers.IO) {
        val dao = org.koin.java.KoinJavaComponent.get<dalvivan.me.base.database.YiYuDatabase>(dalvivan.me.base.database.YiYuDatabase::class.java).getRecordCategoryDao()
        emit(dao.getAllCategories(AppSettings.getCurrentBookId2()).filter { it.type in types })
    }

    /** The assets in use (debts and deleted assets left out); both sides of a record list the same. */
    fun getAssetAccount(type: Int): LiveData<List<Asset>> = liveData(Dispatchers.IO) {
        emit(GlobalContext.get().get<dalvivan.me.base.database.YiYuDatabase>().getAssetDao().getAll().filter { !it.isDeleted && !it.isLoan }.sortedBy { it.sort })
    }

    /** Saves a record with a category (recordType 0, 1, 3 or 9) in place of old, or as new when old is null. */
    fun savePeriodRecord(old: PeriodRecord?, bookId: Int, recordType: Int, category: RecordCategory, asset: Asset?,
                         money: Double, remark: String, time: String?, periodType: Int, interval: Int,
                         tags: HashSet<String>, startDate: Long, endDate: Long) {
        val record = PeriodRecord(0L, recordType, money, 0.0, remark, category.id, asset?.id ?: -1, -1, bookId,
            old?.state ?: 0, time, periodType, tags, startDate, endDate, interval, old?.lastExeDate ?: -1L,
            old?.exeTimes ?: 0, System.currentTimeMillis())
        go({ PeriodRecordSaveContinuation(this, record, old)() }, SaveOrUpdatePeriodRecordErrorContinuation(this))
    }

    /** Saves a transfer (recordType 2) from one asset to another, with its fee. */
    fun saveTransferPeriodRecord(old: PeriodRecord?, bookId: Int, from: Asset, to: Asset, money: Double, fee: Double,
                                 remark: String, time: String?, periodType: Int, interval: Int,
                                 tags: HashSet<String>, startDate: Long, endDate: Long) {
        val record = PeriodRecord(0L, 2, money, fee, remark, -1, from.id, to.id, bookId,
            old?.state ?: 0, time, periodType, tags, startDate, endDate, interval, old?.lastExeDate ?: -1L,
            old?.exeTimes ?: 0, System.currentTimeMillis())
        go({ PeriodRecordSaveContinuation(this, record, old)() }, SaveOrUpdatePeriodRecordErrorContinuation(this))
    }

    /** The lists the record pages observe: state 0 running, 1 finished, 2 stopped. */
    val repository = this

    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    val stopPeriodResult = MutableLiveData<ResultBoolean<Unit>>()

    val reEnableResult = MutableLiveData<ResultBoolean<Unit>>()

    /** The history page's day sections of one record's bills. */
    @JvmField
    val data = MutableLiveData<List<RecordSection>>()

    val recordDao: RecordDao
        get() = org.koin.java.KoinJavaComponent.get<dalvivan.me.base.database.YiYuDatabase>(dalvivan.me.base.database.YiYuDatabase::class.java).getRecordDao()

    /** Puts records into data as day sections; a failure empties it and reaches errorMessage. */
    fun transferRecords(records: List<dalvivan.me.base.database.forlist.RecordWithProperty>) {
        go({ TransferRecordCoroutine(this, records) }, { TransferRecordErrorHandler(this).invoke() })
    }

    /** A failed delete's message; the list page shows errorMessage, so both carry it. */
    val errorData get() = errorMessage

    fun getCurrentPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observePending()

    fun getEndedPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeFinished()

    fun getOtherPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeStopped()

    /** Sets the record to state 2 (stopped); a failure reaches stopPeriodResult. */
    fun stopPeriodEvent(periodRecord: dalvivan.me.base.database.entities.PeriodRecord) {
        go({ StopPeriodEventCoroutine(this, periodRecord).run() }, StopPeriodEventErrorContinuation(this), true)
    }

    /** Runs request; a failure reaches errorMessage. */
    fun update(request: suspend () -> Unit) {
        go(request, { errorMessage.value = it.message ?: it.toString() })
    }
}
