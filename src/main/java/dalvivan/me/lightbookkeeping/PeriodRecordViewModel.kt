package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty

/** The periodic-record screens' view model: the lists by state, saves, deletes and their results. */
class PeriodRecordViewModel(val periodDao: PeriodRecordDao) : BaseViewModel() {

    /** The lists the record pages observe: state 0 running, 1 finished, 2 stopped. */
    val repository = this

    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    val stopPeriodResult = MutableLiveData<ResultBoolean<Unit>>()

    val reEnableResult = MutableLiveData<ResultBoolean<Unit>>()

    /** The history page's day sections of one record's bills. */
    @JvmField
    val data = MutableLiveData<List<RecordSection>>()

    val recordDao: RecordDao
        get() = org.koin.java.KoinJavaComponent.get<dalvivan.me.base.database.YiYuDatabase>(dalvivan.me.base.database.YiYuDatabase::class.java).getRecordTemplateDao()

    /** Puts records into data as day sections; a failure empties it and reaches errorMessage. */
    fun transferRecords(records: List<dalvivan.me.base.database.forlist.RecordWithProperty>) {
        go({ TransferRecordCoroutine(this, records) }, { TransferRecordErrorHandler(this).invoke() })
    }

    /** A failed delete's message; the list page shows errorMessage, so both carry it. */
    val errorData get() = errorMessage

    fun getCurrentPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observePending()

    fun getEndedPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeActive()

    fun getOtherPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeSettled()

    /** Sets the record to state 2 (stopped); a failure reaches stopPeriodResult. */
    fun stopPeriodEvent(periodRecord: dalvivan.me.base.database.entities.PeriodRecord) {
        go({ StopPeriodEventCoroutine(this, periodRecord).run() }, StopPeriodEventCoroutine2(this), true)
    }

    /** Runs request; a failure reaches errorMessage. */
    fun update(request: suspend () -> Unit) {
        go(request, { errorMessage.value = it.message ?: it.toString() })
    }
}
