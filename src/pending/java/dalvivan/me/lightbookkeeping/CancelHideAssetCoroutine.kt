package dalvivan.me.lightbookkeeping

/** Error handler used when cancelling an asset hide fails: publishes the error result. */
class CancelHideAssetCoroutine(viewModel: AssetHideViewModel) {
    private val viewModel: AssetHideViewModel = viewModel

    suspend fun invoke(e: Throwable) {
        // Overwrites any earlier result, so observers see this failure last.
        viewModel.resultState.value = errorResult(e)
    }
}
