/*
 * Deletes all of the sample record's day's records through the repository, then posts a default
 * success to deleteResult.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

class DeleteOneDayRecordsCoroutine(
    private val viewModel: HomeViewModel,
    private val sampleRecord: Record
) {
    suspend operator fun invoke() {
        (viewModel.recordRepo as RecordRepository).deleteOneDaysAllExAndInRecords(sampleRecord)
        viewModel.deleteResult.value = successResultWithDefault()
    }
}
