/*
 * Reports a failed platform data deletion by posting an error to uiState.
 */
package dalvivan.me.lightbookkeeping

private fun ImportPlatformManageViewModel.deletePlatformDataError(e: Throwable) {
    uiState.value = errorResultWithDefault(e)
}
