/*
 * Logs the failed poll count and error, then retries creating the order.
 */
package dalvivan.me.lightbookkeeping

internal fun VipChargeViewModel.pollAliPayResult(order: String, aliPayIOE: Throwable) {
  logDebug(msg = "POLLING FAILED: POLLING TIMES:$pollingFailedTimes, ERROR:${aliPayIOE.message}")
  createOrderWithRetry(order)
}
