/*
 * Sets uiState to an error holding the throwable's errorMessage or a fallback.
 */
package dalvivan.me.lightbookkeeping

internal fun AssetDetailViewModel.`DeleteAssetErrorHandler`(e: Throwable?) {
    uiState.value = UiState.ErrorState(e?.errorMessage ?: "An unknown error occurred")
}
