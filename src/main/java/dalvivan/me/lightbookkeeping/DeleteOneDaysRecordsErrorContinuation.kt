/*
 * Stores an error result built from the exception in the view model's deleteResult.
 */
package dalvivan.me.lightbookkeeping

internal class DeleteOneDaysRecordsErrorContinuation(
    private val viewModel: HomeViewModel
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.deleteResult.value = errorResultWithDefault(e)
    }
}
