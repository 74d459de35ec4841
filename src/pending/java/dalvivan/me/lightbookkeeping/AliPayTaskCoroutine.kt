/*
 * Runs the payment SDK with the order key and returns its result map. On the playstore channel it
 * returns null and never calls the SDK.
 */
package dalvivan.me.lightbookkeeping

import android.app.Activity

import com.alipay.sdk.app.PayTask

class AliPayTaskCoroutine(private val activity: Activity, private val aliPayKey: AliPayKey) {
    suspend fun run(): Map<String, String>? {
        val key = aliPayKey.key
        return if (AppConfig.channel(activity) != "playstore") {
            val aliPay = PayTask(activity)
            // This call blocks until payment ends, which is why callers wrap it in Dispatchers.IO.
            aliPay.payV2(key, true)
        } else {
            null
        }
    }
}
