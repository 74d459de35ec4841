/*
 * Suspending error handler that stores an error-derived result in the view model's delete result.
 */
package dalvivan.me.lightbookkeeping

class BankCardSortErrorCoroutine(private val viewModel: BankCardViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.deleteResult.value = errorResultWithDefault(error)
    }
}
