/*
 * Reports a failed asset sort by posting an error result to resultLiveData.
 */
package dalvivan.me.lightbookkeeping

internal fun sortAssetsError(viewModel: AssetViewModel, e: Throwable) {
    viewModel.resultLiveData.value = errorResult(e)
}
