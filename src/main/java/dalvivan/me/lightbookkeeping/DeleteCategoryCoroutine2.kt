/*
 * Error handler that stores an errorResultWithDefault result built from the throwable in
 * categoryLiveData.
 */
package dalvivan.me.lightbookkeeping

class DeleteCategoryCoroutine2(private val viewModel: ManageCategoryViewModel) : suspend (Throwable) -> Unit {
    override suspend fun invoke(it: Throwable) {
        viewModel.categoryLiveData.value = errorResultWithDefault(it)
    }
}
