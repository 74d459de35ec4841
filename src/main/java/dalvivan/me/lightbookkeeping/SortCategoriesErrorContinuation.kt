/*
 * Handles a failure in category sorting by writing an error result built from the exception into
 * the view model's categoryResult.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

internal class SortCategoriesErrorContinuation(
    private val viewModel: CategorySortViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.categoryResult.value = ResultUtils.errorResultWithDefault(e)
    }
}
