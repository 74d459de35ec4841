/*
 * On failure, posts to recordsState a failureResult pairing errorResult of the throwable with
 * newRecord.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Record

class UpdateRecordErrorContinuation(private val viewModel: NewRecordViewModel,
                            private val newRecord: Record) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        viewModel.recordsState.value = failureResult(errorResult(it), newRecord)
    }

}
