/*
 * Posts a failure result built from the throwable's message, which may be null, to
 * RecordViewModel.resultLiveData.
 */
package dalvivan.me.lightbookkeeping

class MoveCategoryErrorHandler(private val viewModel: RecordViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable) {
        viewModel.resultLiveData.value = ResultUtils.failureResultWithDefault(throwable.message)
    }
}
