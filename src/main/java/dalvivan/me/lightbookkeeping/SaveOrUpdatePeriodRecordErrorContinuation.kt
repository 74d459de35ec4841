/*
 * Reports a thrown error by setting the view model's saveResult to errorResultWithDefault(e).
 */
package dalvivan.me.lightbookkeeping

class SaveOrUpdatePeriodRecordErrorContinuation(private val viewModel: PeriodRecordViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.saveResult.value = errorResultWithDefault(e)
    }
}
