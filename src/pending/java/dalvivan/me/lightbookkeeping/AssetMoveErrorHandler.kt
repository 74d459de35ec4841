/*
 * Stores an error result built from the throwable in the asset view model's countResult.
 */
package dalvivan.me.lightbookkeeping

private class AssetMoveErrorHandler(
    private val viewModel: AssetDetailViewModel
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.countResult.value = CommonUtils.errorResultWithDefault(e)
    }
}
