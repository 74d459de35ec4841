/*
 * Error handler that posts errorResult of the throwable to the view model's stopPeriodResult.
 */
package dalvivan.me.lightbookkeeping

class StopPeriodEventErrorContinuation(private val viewModel: PeriodRecordViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        viewModel.stopPeriodResult.value = errorResult(it)
    }
}
