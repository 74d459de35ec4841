package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.RecordWithProperty

/**
 * The advance income screen: the current book's advance incomes (type 9) and their total, the
 * rows grouped by month, and including selected ones into the income.
 */
class AdvanceIncomeViewModel(val recordDao: RecordDao, val assetDao: AssetDao) : BaseViewModel() {

    @JvmField
    val totalAmount: LiveData<Double> = recordDao.getSumMoneyLive(AppSettings.getCurrentBookId2())

    @JvmField
    val records: LiveData<List<RecordWithProperty>> = recordDao.getTransferRecordsLive(AppSettings.getCurrentBookId2())

    /** The rows of the list, month headers and records. */
    @JvmField
    val advanceIncomeItems = MutableLiveData<ResultBoolean<List<CategoryItem>>>()

    /** The result of including the selected records. */
    @JvmField
    val operationResult = MutableLiveData<ResultBoolean<Unit>>()

    /** Groups the records by month into advanceIncomeItems. */
    fun transferAdvanceIncome(data: List<RecordWithProperty>) =
        go({ transferAdvanceIncomeData(data) }, { TransferAdvanceIncomeDataCoroutine(this).invoke(it) }, false)

    /** Includes the records as income received at actualTime, into actualAsset when one is chosen. */
    fun includeAdvanceIncome(records: List<Record>, actualTime: Long, actualAsset: Asset?, actualReceive: Double) =
        go(IncludeAdvanceIncomeLambda(this, records, actualTime, actualAsset, actualReceive),
            { operationResult.value = errorResult(it) }, true)
}
