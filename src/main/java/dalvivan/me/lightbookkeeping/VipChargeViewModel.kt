package dalvivan.me.lightbookkeeping

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VipChargeViewModel(val vipService: VipApiService) : BaseViewModel() {
    companion object {
        private const val MAX_RETRY_COUNT = 5
    }

    private var failureCount = 0

    @JvmField
    val resultLiveData = MutableLiveData<ResultInfo<Boolean>>()

    // Polls the paid order until the attempt limit is reached, then reports a timeout.
    private fun createOrderWithRetry(orderNo: String) {
        // Pre-increment counts this attempt, so the poll runs at most MAX_RETRY_COUNT times.
        // The count is shared across payments and only reset below or in onCleared.
        if (++failureCount <= MAX_RETRY_COUNT) {
            go({
                val poll = withContext(Dispatchers.IO) {
                    vipService.getAliPayPollingResult(orderNo)
                }
                // Paid only when the server says so; any other answer polls again.
                resultLiveData.value = if (poll.data?.success == true) ResultUtils.successWithMessage(data = true) else throw IllegalStateException(poll.message)
                failureCount = 0
            }, {
                // Any error re-enters this method, so a failing call retries immediately until the
                // limit is hit.
                createOrderWithRetry(orderNo)
            })
        } else {
            resultLiveData.value = ResultUtils.errorWithMessage("Payment overtime!")
            // Reset after giving up so a later payment gets its full set of attempts.
            failureCount = 0
        }
    }

    fun payByAliPay(activity: Activity, vipType: Int) {
        go({
            val orderResp = withContext(Dispatchers.IO) {
                vipService.getAliPayKey(
                    vipType,
                    UserSession.currentUser?.userId ?: throw IllegalStateException("Not logged in!!!")
                )
            }
            ResultUtils.handleHttpResponse(orderResp, {
                if (it != null) {
                    val payResult = withContext(Dispatchers.IO) {
                        // payV2 blocks until the payment UI returns, so it must stay off the main
                        // thread.
                        PayTask(activity).payV2(
                            it.key,
                            true,
                        ).also {
                            logDebug(msg = "PAY RESULT: $it")
                        }
                    }
                    // Only status "9000" leads to order creation; every other status is reported
                    // as cancelled.
                    if (payResult["resultStatus"] == "9000") {
                        createOrderWithRetry(it.order)
                    } else {
                        resultLiveData.value = ResultUtils.errorWithMessage("Payment cancelled")
                    }
                } else {
                    resultLiveData.value = ResultUtils.errorWithMessage("no response from server!")
                }
            }, { httpResult ->
                logDebug(msg = buildString {
                    append("GET PAY KEY FAILED: ")
                    append(httpResult.message)
                })
                resultLiveData.value = ResultUtils.resultWithCode(httpResult.code, httpResult.message)
            })
        }, {
            resultLiveData.value = ResultUtils.errorWithMessage(it.message)
        })
    }

    /** The session takes the user as the server holds it; the token stays. */
    suspend fun saveUserInfo(userInfo: UserInfo) = UserSession.logged(userInfo, AppSettings.getToken2().orEmpty()) {}

    override fun onCleared() {
        super.onCleared()

        failureCount = 0
    }
}
