/*
 * Deletes one period record through periodDao on the IO dispatcher, then sets deleteResult to
 * successResult(); if the delete throws, deleteResult is left unchanged.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.entities.PeriodRecord

class DeletePeriodRecordContinuation(private val viewModel: PeriodRecordViewModel, private val periodRecord: PeriodRecord) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            viewModel.periodDao.delete(periodRecord)
        }
        viewModel.deleteResult.value = successResult()
    }
}
