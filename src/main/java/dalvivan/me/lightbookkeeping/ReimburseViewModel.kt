/*
 * Supports reimbursement screens. Two date-range triggers each feed a switchMap that re-runs a
 * record query for the current book. transferReimburse turns a list of records into grouped rows
 * for reimburseListState. The grouping runs on Dispatchers.IO, and its result or error is set
 * through go's executor and thenError callbacks. getYearMonthLabel supplies the month key each
 * record is grouped under.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.core.formatMoney
import dalvivan.me.base.database.forlist.RecordWithProperty
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.helper.record.daterange.DateRange

class ReimburseViewModel(
    val recordDao: RecordDao,
    val assetDao: AssetDao
) : BaseViewModel() {

    /**
     * Setting a DateRange on either trigger swaps the matching LiveData to a fresh query and drops
     * the old one; nothing is emitted before the first range. The book id is read when a range
     * arrives, so after a book change a new range must be posted.
     */
    val bookQueryTrigger = MutableLiveData<DateRange>()
    val reimburseQueryTrigger = MutableLiveData<DateRange>()

    val recordsLive: LiveData<List<RecordWithProperty>> =
        Transformations.switchMap(bookQueryTrigger) { range ->
            recordDao.getRecordsWithPropertyLive(
                range.start,
                range.end,
                AppSettings.getCurrentBookId2()
            )
        }

    val reimburseRecordsLive: LiveData<List<RecordWithProperty>> =
        Transformations.switchMap(reimburseQueryTrigger) { range ->
            recordDao.queryRecordsWithExtraInfo(
                range.start,
                range.end,
                AppSettings.getCurrentBookId2()
            )
        }

    /**
     * Holds the grouped rows on success, or the throwable thrown during grouping.
     */
    var reimburseListState = MutableLiveData<ResultBoolean<List<CategoryItem>>>()

    var transferState = MutableLiveData<ResultBoolean<Unit>>()

    /**
     * Records are grouped in a LinkedHashMap, so months appear in the order of their first record
     * in the input, and records keep input order within a month. Empty input gives an empty
     * success list.
     */
    fun transferReimburse(reimburseRecords: List<RecordWithProperty>) {
        go(
            executor = {
                val items = withContext(Dispatchers.IO) {
                    val dataList = mutableListOf<CategoryItem>()
                    // The start day is read once per call and used for every record's label.
                    val start = AppSettings.getStartDayOfMonth2()
                    mutableMapOf<String, MutableList<RecordWithProperty>>()
                        .apply {
                            reimburseRecords.forEach { recordsWithProperty ->
                                val key = getYearMonthLabel(recordsWithProperty.record, start)
                                val list = get(key) ?: mutableListOf<RecordWithProperty>().also { put(key, it) }
                                list.add(recordsWithProperty)
                            }
                        }.forEach { (key, records) ->
                            var monthTotal = 0.0
                            // Money is summed as stored, with no sign change: 12.5 and 7.5 give
                            // 20.0, which is formatted without a symbol into the sum_money text.
                            records.forEach { recordsWithProperty ->
                                monthTotal =
                                    recordsWithProperty.record.money + monthTotal
                            }
                            val formatMoney = monthTotal.formatMoney(showSymbol = false)
                            // Each month gets one header holding the label, the sum text and the
                            // month's first record. records[0] always exists because a group is
                            // only created when a record is added to it.
                            dataList.add(
                                CategoryItem(
                                    true, key,
                                    YiYuApp.INSTANCE.getString(R.string.sum_money, formatMoney), records[0]
                                )
                            )
                            dataList.addAll(records.mapIndexed { position, recordsWithProperty ->
                                val last = position == records.size - 1
                                CategoryItem(
                                    isHeader = false,
                                    record = recordsWithProperty,
                                    lastWithGroup = last,
                                )
                            })
                        }
                    dataList
                }
                reimburseListState.value = successResult(items)
            },
            thenError = { throwable ->
                reimburseListState.value = errorResult(throwable)
            }
        )
    }

    /** Reimburses the records as the confirm dialog asks; the result comes to transferState. */
    fun launchRequest(task: ReimburseRecordLambda, onError: ReimburseRecordErrorContinuation, autoBackup: Boolean) =
        go({ task() }, { onError.invoke(it) }, autoBackup)
}

/** The month a record counts in, "yyyy-MM", when months start on startDayOfMonth. */
internal fun getYearMonthLabel(record: Record, startDayOfMonth: Int): String {
    // The month comes from getGroupMonth with the given start day and can differ from
    // record.month.
    val month = getGroupMonth(record, startDayOfMonth)
    // A January record placed in a December group belongs to the previous year: a January 2024
    // record grouped into month 12 is labelled 2023-12.
    val year = if (month == 12 && record.month == 1) record.year - 1 else record.year
    // Locale.ROOT keeps the digits ASCII whatever the device locale, and zero padding gives a
    // fixed width, so year 2024 and month 3 become 2024-03.
    return String.format(java.util.Locale.ROOT, "%04d-%02d", year, month)
}
