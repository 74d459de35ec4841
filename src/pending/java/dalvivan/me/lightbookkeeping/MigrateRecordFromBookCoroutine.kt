/*
 * Moves one record into the book targetBookId through the repository, then posts success with that
 * record on migrateResultLiveData.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

class MigrateRecordFromBookCoroutine(private val viewModel: RecordDetailViewModel, private val record: Record, private val targetBookId: Int) {
    suspend fun run() {
        viewModel.recordRepository.migrateRecord(record, targetBookId)
        viewModel.migrateResultLiveData.value = successResult(record)
    }
}
