package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.forlist.PeriodRecordWithProperty

/** The periodic-record screens' view model: the lists by state, saves, deletes and their results. */
class PeriodRecordViewModel(val periodDao: PeriodRecordDao) : BaseViewModel() {

    /** The lists the record pages observe: state 0 running, 1 finished, 2 stopped. */
    val repository = this

    val deleteResult = MutableLiveData<ResultBoolean<Unit>>()

    fun getCurrentPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observePending()

    fun getEndedPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeActive()

    fun getOtherPeriodRecords(): LiveData<List<PeriodRecordWithProperty>> = periodDao.observeSettled()

    /** Runs request; a failure reaches errorMessage. */
    fun update(request: suspend () -> Unit) {
        go(request, { errorMessage.value = it.message ?: it.toString() })
    }
}
