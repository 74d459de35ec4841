/*
 * Reports a thrown error by setting the view model's reEnableResult to errorResult(e).
 */
package dalvivan.me.lightbookkeeping

class ReEnablePeriodEventContinuation(private val viewModel: PeriodRecordViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.reEnableResult.value = errorResult(e)
    }
}
