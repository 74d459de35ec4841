package dalvivan.me.lightbookkeeping

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipChargeViewModel(private val vipService: VipApi) : BaseViewModel() {
    companion object {
        private const val MAX_RETRY_COUNT = 5
    }

    private var failureCount = 0

    val resultLiveData = MutableLiveData<ResultInfo<Boolean>>()

    // Retries creating the order until the attempt limit is reached, then reports a timeout.
    private fun createOrderWithRetry(orderNo: String) {
        // Pre-increment counts this attempt, so createOrder runs at most MAX_RETRY_COUNT times.
        // The count is shared across payments and only reset below or in onCleared.
        if (++failureCount <= MAX_RETRY_COUNT) {
            executeWithErrorHandler({
                resultLiveData.value = withContext(Dispatchers.IO) {
                    vipService.createOrder(orderNo)
                }
            }, {
                // Any error re-enters this method, so a failing call retries immediately until the
                // limit is hit.
                createOrderWithRetry(orderNo)
            })
        } else {
            resultLiveData.value = failureResult("Payment overtime!", false)
            // Reset after giving up so a later payment gets its full set of attempts.
            failureCount = 0
        }
    }

    fun payByAliPay(activity: Activity, vipType: Int) {
        executeWithErrorHandler({
            val orderResp = withContext(Dispatchers.IO) {
                vipService.getAlipayKey(
                    vipType,
                    UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                )
            }
            handleHttpResponse(orderResp, {
                if (it != null) {
                    val payResult = withContext(Dispatchers.IO) {
                        // payV2 blocks until the payment UI returns, so it must stay off the main
                        // thread.
                        PayTask(activity).payV2(
                            it.orderInfo,
                            true,
                        ).also {
                            logDebug(message = "PAY RESULT: $it")
                        }
                    }
                    // Only status "9000" leads to order creation; every other status is reported
                    // as cancelled.
                    if (payResult["resultStatus"] == "9000") {
                        createOrderWithRetry(it.orderNo)
                    } else {
                        resultLiveData.value = failureResult("Payment cancelled")
                    }
                } else {
                    resultLiveData.value = failureResult("no response from server!")
                }
            }, { httpResult ->
                logDebug(message = buildString {
                    append("GET PAY KEY FAILED: ")
                    append(httpResult.message)
                })
                resultLiveData.value = resultWithCode(httpResult.errorCode, httpResult.message)
            })
        }, {
            resultLiveData.value = failureResult(it.message, false)
        })
    }

    override fun onCleared() {
        super.onCleared()

        failureCount = 0
    }
}
