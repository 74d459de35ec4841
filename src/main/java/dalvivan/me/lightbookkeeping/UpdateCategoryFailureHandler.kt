package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

/** A failed category save: the error goes to the edit view model's category. */
class UpdateCategoryFailureHandler(
    private val viewModel: EditCategoryViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.category.value = errorResultWithDefault(e)
    }
}
