/*
 * Runs an Alipay purchase and publishes its outcome through resultLiveData, which is exposed
 * read-only as paymentResult. payByAliPay fetches a pay key from vipService on the IO dispatcher.
 * payResult then hands the key's orderInfo to PayTask and, on a "9000" status, passes the order id
 * to payWithRetryLimit. That method launches RetryPayCoroutine with RetryPayErrorCoroutine for at
 * most five calls, counted in paymentAttempts, and posts a timeout error after that.
 */
package dalvivan.me.settings.ui.user.vip

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.viewmodel.BaseViewModel
import dalvivan.me.lightbookkeeping.OrderIds
import dalvivan.me.lightbookkeeping.PayKey
import dalvivan.me.lightbookkeeping.Resource
import dalvivan.me.lightbookkeeping.VipService

class VipChargeViewModel(private val vipService: VipService): BaseViewModel() {

    private val resultLiveData = MutableLiveData<Resource<Boolean>>()
    val paymentResult: LiveData<Resource<Boolean>>
        get() = resultLiveData

    /**
     * Shared across payment attempts; reset to zero once the limit is passed and in onCleared.
     */
    private var paymentAttempts = 0

    fun payWithRetryLimit(orderId: String) {
        ++paymentAttempts
        // The sixth call makes the count 6, posts the error and resets it to 0, so the next call
        // starts a fresh cycle.
        if (paymentAttempts <= 5) {
            launch(RetryPayCoroutine(this, orderId),
                RetryPayErrorCoroutine(this, orderId))
        } else {
            resultLiveData.value = Resource.error("Payment overtime!", false)
            paymentAttempts = 0
        }
    }

    fun payByAliPay(activity: Activity, vipType: Int) {
        launch({
            val getPayKeyResult = withContext(Dispatchers.IO) {
                vipService.getPayKey(vipType, OrderIds.generate())
            }
            // Continues with the pay key on success, reports the server error otherwise
            handleResponse(getPayKeyResult, { payKey ->
                payResult(activity, payKey)
            }, { response ->
                logDebug(message = "GET PAY KEY FAILED: ${response.message}")
                resultLiveData.value = Resource.error(response.code, response.message)
            })
        }, {
            resultLiveData.value = Resource.error(it.message, false)
        })
    }

    private suspend fun payResult(activity: Activity, payKey: PayKey?) {
        if (payKey == null) {
            resultLiveData.value = Resource.error("no response from server!")
            return
        }
        val result = withContext(Dispatchers.IO) {
            val alipay = PayTask(activity)
            val payResult = alipay.payV2(payKey.orderInfo, true)
            logDebug(message = "PAY RESULT: $payResult")
            payResult
        }
        // Only a resultStatus of exactly "9000" goes on to payWithRetryLimit; any other or missing
        // value is reported as cancelled.
        if (result["resultStatus"] == "9000") {
            payWithRetryLimit(payKey.orderId)
        } else {
            resultLiveData.value = Resource.error("Payment cancelled")
        }
    }

    override fun onCleared() {
        super.onCleared()
        paymentAttempts = 0
    }
}
