/*
 * Publishes an error result for a failed transfer update to transferResult.
 */
package dalvivan.me.lightbookkeeping

private fun TransferViewModel.transferUpdateError(e: Throwable) {
    transferResult.value = CommonUtils.errorResultWithDefault(e)
}
