/*
 * Loads the records under one budget's category for a query period and publishes them with per-day
 * fee totals. It first refreshes the selected budget, then fetches the records. It builds an
 * ordered map whose first entry holds all records and, when records fall on more than one day, one
 * entry per day keyed by two-digit month and day. Finally it posts the map and the daily totals to
 * LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.RecordWithProperty

class BudgetRecordsCoroutine(
    private val viewModel: FindRecordsWithinBudgetCoroutine,
    private val query: RecordQuery,
    private val findRecordResult: MutableLiveData<RequestResult<LinkedHashMap<String, ArrayList<RecordWithProperty>>>>
) {
    suspend fun run() {
        //get the selected budget data
        withContext(Dispatchers.IO) {
            viewModel.budgetViewModel.budgetDao.getBudgetWithProperty(
                budgetId = viewModel.budgetWithProperty.budget.id, start = query.start, end = query.end
            )
        }?.let {
            // Only a non-null budget replaces selectedBudget; a null result leaves the previous
            // value in place.
            viewModel.budgetViewModel.selectedBudget.value = it
        }
        val resultMap = linkedMapOf<String, ArrayList<RecordWithProperty>>()
        //do the query
        val data = withContext(Dispatchers.IO) {
            viewModel.budgetViewModel.budgetDao.getRecordsWithProperty(
                categoryId = viewModel.budgetWithProperty.category.id,
                bookId = AppSettings.currentBookId(),
                start = query.start,
                end = query.end
            )
        }
        // The all-records entry is inserted first, so in this insertion-ordered map it precedes
        // every day entry.
        resultMap[YiYuApp.INSTANCE.getString(R.string.all)] = data as ArrayList<RecordWithProperty>

        val fee = withContext(Dispatchers.IO) {
            // There is one slot per day of the queried month at index day minus one; days with no
            // records stay 0.0.
            val dayFees = DoubleArray(DateHelper.instance.dayCount(query.year, query.month))
            val groupRecordMap = linkedMapOf<Int, ArrayList<RecordWithProperty>>()
            for (record in data) {
                groupRecordMap.getOrPut(record.record.day
                ) { ArrayList() }.let {
                    it.add(record)
                }
            }
            if (groupRecordMap.isNotEmpty())
                // With a single day, only that day's total is set and no day key is added, because
                // the all-records list already holds exactly those records.
                if(groupRecordMap.size==1){
                    val day = groupRecordMap.keys.first()
                    dayFees[day - 1] = data.fold(0.0){
                        result, recordWithProperty -> recordWithProperty.record.fee.addDoubles(result)
                    }
                }else{
                    groupRecordMap.onEach { (day, records) ->
                        resultMap[CalendarUtils.twoDigits(query.month, )+ "-" + CalendarUtils.twoDigits(day)] =
                            records
                        dayFees[day - 1] = records.fold(0.0){
                                result, recordWithProperty -> recordWithProperty.record.fee.addDoubles(result)
                        }
                    }
                }
            dayFees
        }
        findRecordResult.value = successResult(resultMap)
        //if no result in an month, others will give an zero result
        viewModel.budgetViewModel.yValues.value = successResult(fee)
    }
}
