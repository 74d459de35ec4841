/*
 * Reports a failed category deletion by posting an error result to categoryLiveData.
 */
package dalvivan.me.lightbookkeeping

internal fun deleteCategoryError(viewModel: ManageCategoryViewModel, e: Throwable) {
    viewModel.categoryLiveData.value = errorResult(e)
}
