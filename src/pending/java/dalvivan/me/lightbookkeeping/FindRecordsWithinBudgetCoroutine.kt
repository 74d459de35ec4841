/*
 * On failure, posts an exceptionResult to findRecordResult, then a success result holding a
 * zero-filled DoubleArray sized by getDaysInMonth for the query's year and month.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class FindRecordsWithinBudgetCoroutine(private val task: FindRecordsWithinBudgetTask,
                                       private val findRecordResult: MutableLiveData<Any>,
                                       private val query: RecordQuery) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        findRecordResult.value = exceptionResult(it)
        task.viewModel.resultLiveData.value = successResult(DoubleArray(DateHelper.instance.getDaysInMonth(query.year, query.month)))
    }
}
