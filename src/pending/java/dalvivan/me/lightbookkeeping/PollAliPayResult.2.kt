/*
 * Fetches the Alipay polling result for an order on the IO dispatcher. On confirmed success it
 * logs the user in, posts USER_INFO_CHANGED and sets resultLiveData to true. Any other outcome,
 * error included, passes the order to createOrderWithRetry.
 */
package dalvivan.me.lightbookkeeping

import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun DeletableNoAccountBookViewModelImpl.pollAliPayResult(order: String) {
    // The 1500 ms wait is skipped only when failureCount is exactly 1; any other count, 0
    // included, waits first.
    if (failureCount != 1) delay(1500)
    //定时轮询支付结果
    val result = withContext(Dispatchers.IO) { vipApi.getAlipayPollingResult(order) }
    handleResult(result, { data ->
        val userData = data?.newestInfo
        // A success flag without newestInfo counts as a failed poll.
        if (data?.success == true && userData != null) {
            logDebugWithDefaultTag(msg = "POLLING SUCCESS!")
            UserSession.logged(userData.userInfo, userData.token) {
                LiveEventBus.get("USER_INFO_CHANGED").post(null)
                resultLiveData.setValue(successWithResult(data = true))
                // failureCount returns to 0 only inside the login callback.
                failureCount = 0
            }
        } else {
            logDebugWithDefaultTag(msg = "POLLING FAILED: POLLING TIMES:$failureCount, CONTINUE POLLING")
            //继续轮询
            createOrderWithRetry(order)
        }
    }, { error ->
        logDebugWithDefaultTag(msg = "POLLING FAILED: POLLING TIMES:$failureCount, ERROR:${error.message}")
        createOrderWithRetry(order)
    })
}
