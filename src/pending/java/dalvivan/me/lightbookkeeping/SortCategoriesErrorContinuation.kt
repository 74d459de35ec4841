package dalvivan.me.lightbookkeeping

internal class SortCategoriesErrorContinuation(
    private val viewModel: RecordCategoryViewModel
) {
    suspend operator fun invoke(e: Throwable) {
        // Uses setValue directly, so this must be invoked on the main thread.
        viewModel.categoryResult.value = CommonUtils.errorResultWithDefault(e)
    }
}
