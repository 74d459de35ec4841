/*
 * Fetches a WeChat prepay order for a VIP tier off the main thread, then sends a WeChat pay
 * request built from it, or posts the error message on WECHAT_PAY_FAILED.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ProViewModel.payByWeChatCoroutine(vipType: Int, context: Context) {
    // Reset first so that a failed request leaves no order id from an earlier attempt.
    currentOrder = ""
    val wechatPpidResponse =
        withContext(Dispatchers.IO) {
            // Runs on the IO dispatcher, and the caller suspends until it returns.
            vipApiService.getWechatPpid(vipType, PayConfig.PREPAY_KEY)
        }

    handleResult(wechatPpidResponse, onSuccess = { wechatPpid ->
        currentOrder = wechatPpid!!.order

        val api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID", true)
        api.registerApp("YOUR_WECHAT_APP_ID")
        val request = PayReq().apply {
            // Each field is copied unchanged from the prepay response into the pay request.
            appId = wechatPpid?.appId
            partnerId = wechatPpid?.merchantId
            prepayId = wechatPpid?.prepayId
            packageValue = wechatPpid?.packageVal
            nonceStr = wechatPpid?.nonceStr
            timeStamp = wechatPpid?.timestamp
            sign = wechatPpid?.sign
        }
        api.sendReq(request)

    }, onFailure = {
        currentOrder = ""
        LiveEventBus.get("WECHAT_PAY_FAILED").post(it.message)
    })
}
