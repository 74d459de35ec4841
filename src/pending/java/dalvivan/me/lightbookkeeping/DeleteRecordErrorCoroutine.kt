/*
 * Publishes a failure to the record LiveData, pairing the thrown error with this coroutine's
 * record.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

class DeleteRecordErrorCoroutine(private val viewModel: RecordDetailViewModel, private val record: Record)
{
    suspend fun run(e: Throwable)
    {
        viewModel.recordLiveData.value = ResultHelpers.errorResult(e, record)
    }
}
