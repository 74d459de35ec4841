/*
 * Backs the record detail screen with operations to copy, delete and migrate a record, and to load
 * recent category statistics. Each operation runs inside executeWithErrorHandler and posts a
 * success or error ResultBoolean to its own LiveData, which the screen observes. The statistics
 * queries run on the PRIMARY context, and their results are adjusted before they are posted.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext
import dalvivan.me.lightbookkeeping.ImplRegistry.PRIMARY
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.forlist.DateTextAndMoney

class RecordDetailViewModel(
    private val recordRepository: RecordRepository,
    private val recordDao: RecordDao
) : BaseViewModel() {

    val recordLiveData = MutableLiveData<ResultBoolean<Record>>()
    val copyResult = MutableLiveData<ResultBoolean<Record>>()
    val updateResult = MutableLiveData<ResultBoolean<Record>>()

    val categoryStats = MutableLiveData<ResultBoolean<List<DateTextAndMoney>>>()

    /**
     * copyResult carries the passed record on both success and failure, so an observer can tell
     * which record the result is about.
     */
    fun copyRecord(record: Record, asset: Asset?) {
        executeWithErrorHandler({
            recordRepository.submitRecord(
                record,
                null,
                asset,
                null
            )
            copyResult.value = successResult(record)
        }, { e ->
            copyResult.value = errorResult(e, record)
        })
    }

    fun getCategoryNearly7DaysStat(categoryId: Int, billDate: Long?) {
        executeWithErrorHandler({
            // With no billDate the query takes last week's daily totals. With a billDate it takes
            // the week up to that date. Both queries are scoped to the current book from
            // AppSettings.
            val recordsIn7Days = withContext(PRIMARY) {
                // get 7 days stat
                if (billDate == null) {
                    recordDao.getLastWeekDailyMoney(categoryId, AppSettings.getCurrentBookId2())
                } else {
                    recordDao.getLastWeekMoneyByCategory(categoryId, AppSettings.getCurrentBookId2(), billDate)
                }
            }
            // Keeps the characters from index 5 onward, so a 10-character date keeps its last 5. A
            // date shorter than 5 characters throws, and categoryStats then gets the error result.
            recordsIn7Days.forEach {
                // drop the first five characters of the date
                it.date = it.date.removeRange(0, 5)
            }
            categoryStats.value = successResult(recordsIn7Days)
        }, { e ->
            categoryStats.value = errorResultWithDefault(e)
        })
    }

    val migrateResult = MutableLiveData<ResultBoolean<Record>>()

    /** The record's asset is looked up through the same repository. */
    @JvmField
    val assetRepository: RecordLiveDao = recordRepository

    /**
     * The deletion outcome is posted to recordLiveData, not to a separate delete LiveData.
     */
    fun deleteRecord(record: Record) {
        executeWithErrorHandler({
            recordRepository.deleteRecord(record)
            recordLiveData.value = successResult(record)
        }, { e ->
            recordLiveData.value = errorResult(e, record)
        })
    }

    /**
     * The outcome of moving the record into targetBookId is reported only through migrateResult.
     */
    fun migrateRecordWithTargetBook(record: Record, targetBookId: Int) {
        executeWithErrorHandler({
            recordRepository.migrateRecordFromBook(record, targetBookId)
            migrateResult.value = successResult(record)
        }, { e ->
            migrateResult.value = errorResult(e, record)
        })
    }
}
