/*
 * Suspend error handler that replaces the view model's categories value with an error result built
 * from the throwable.
 */
package dalvivan.me.lightbookkeeping

class SaveCategoryErrorCollector(private val categoryViewModel: CategoryViewModel, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        categoryViewModel.categories.value = errorResultWithDefault(e)
    }
}
