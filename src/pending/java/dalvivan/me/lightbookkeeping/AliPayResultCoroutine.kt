/*
 * Turns a fetched payment key into an outcome. It runs the payment task on the IO dispatcher, then
 * either asks the view model to load VIP info for the order or posts a Failure to payResult.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AliPayResultCoroutine(
    private val viewModel: ProViewModel,
    private val activity: Activity
) {
    suspend fun run(aliPayKey: AliPayKey?) {
        if (null == aliPayKey) {
            viewModel.payResult.value =
                ApiFailure.Failure("no response from server!")
        } else {
            // The payment call blocks, so it runs on IO. The map comes back to the caller's
            // context, where payResult is then set.
            val map = withContext(Dispatchers.IO) {
                AliPayTaskCoroutine(activity, aliPayKey).run()
            }
            when (map) {
                // Null comes back when the task skips payment, as it does on the playstore
                // channel.
                null -> {
                    viewModel.payResult.value =
                        ApiFailure.Failure("\u652f\u4ed8\u4e0d\u652f\u6301")
                }
                else -> {
                    val resultStatus = map["resultStatus"]
                    // Only "9000" leads to loadVipInfo. Any other status, or a missing key, posts
                    // a Failure.
                    when (resultStatus) {
                        "9000" -> viewModel.loadVipInfo(aliPayKey.order)
                        else -> {
                            val error =
                                ApiFailure.Failure("\u652f\u4ed8\u53d6\u6d88")
                            viewModel.payResult.value = error
                        }
                    }
                }
            }
        }
    }
}
