package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.RecordWithProperty

class ReimburseViewModel(
    private val recordDao: RecordDao,
    private val assetDao: AssetDao
) : BaseViewModel() {

    val bookQueryTrigger = MutableLiveData<DateRange>()
    val reimburseQueryTrigger = MutableLiveData<DateRange>()

    /**
     * switchMap drops the previous query whenever a new DateRange is posted. The book id is read
     * only at that moment, so a book change needs a new trigger value.
     */
    val recordsLive: LiveData<List<RecordWithProperty>> =
        Transformations.switchMap(bookQueryTrigger) { range ->
            recordDao.observeRecordsWithProperty(
                range.start,
                range.end,
                AppSettings.getInstance().currentBookId2
            )
        }

    val reimburseRecordsLive: LiveData<List<RecordWithProperty>> =
        Transformations.switchMap(reimburseQueryTrigger) { range ->
            recordDao.observeReimburseRecords(
                range.start,
                range.end,
                AppSettings.getInstance().currentBookId2
            )
        }

    var reimburseListState = MutableLiveData<ResultBoolean<List<CategoryItem>>>()

    var transferState = MutableLiveData<ResultBoolean<Unit>>()

    fun transferReimburse(reimburseRecords: List<RecordWithProperty>) {
        executeWithErrorHandler(
            block = {
                val items = withContext(Dispatchers.IO) {
                    val dataList = mutableListOf<CategoryItem>()
                    val start = AppSettings.getInstance().startDayOfMonth2
                    // mutableMapOf keeps insertion order, so groups appear in the order their
                    // first record appears in reimburseRecords. The label uses the configured
                    // start day of the month.
                    mutableMapOf<String, MutableList<RecordWithProperty>>()
                        .apply {
                            reimburseRecords.forEach { recordsWithProperty ->
                                val key = getYearMonthLabel(recordsWithProperty.record, start)
                                val list = get(key) ?: AppHelpers.putNewList(this, key)
                                list.add(recordsWithProperty)
                            }
                        }.forEach { (key, records) ->
                            var monthTotal = 0.0
                            records.forEach { recordsWithProperty ->
                                monthTotal =
                                    addDoubles(recordsWithProperty.record.amount, monthTotal)
                            }
                            val formatMoney = monthTotal.formatMoney(showUnit = false)
                            // A group key is created only when a record is added to it, so
                            // records[0] always exists. The header shows that group's total.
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
                    // Empty input yields an empty list as a success result. Any exception becomes
                    // an error result instead.
                    dataList
                }
                reimburseListState.value = successResult(items)
            },
            onError = { throwable ->
                reimburseListState.value = errorResult(throwable)
            }
        )
    }
}
