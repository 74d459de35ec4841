package dalvivan.me.settings.helper.wechatauth

import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import dalvivan.me.base.core.YiYuApp

/**
 * A WeChat sign-in in flight: the request sent to WeChat and the callback that waits for its code.
 * WeChat answers WXEntryActivity, which opens /us/WECHATAct (ImplicitWeChatAuthRequestActivity);
 * that page hands the code on and ends the sign-in. The WeChat API is registered under the app's id
 * (again on each WeChat register broadcast).
 */
class WeChatAuthorization private constructor() {
    /** The sign-in request sent to WeChat and not answered yet. */
    var pendingRequest: SendAuth.Req? = null

    companion object {
        @JvmField
        var instance: WeChatAuthorization? = null

        /** Waits for the code of the pending request. */
        @JvmField
        var pendingCallback: ((String) -> Unit)? = null

        /** Hands WeChat's code to the waiting callback. */
        val onAuthCode: (String) -> Unit = { code -> pendingCallback?.invoke(code) }

        val api: IWXAPI by lazy { WXAPIFactory.createWXAPI(YiYuApp.getInstance(), "YOUR_WECHAT_APP_ID", true) }

        @JvmStatic
        fun getInstance(): WeChatAuthorization = instance ?: WeChatAuthorization().also { instance = it }
    }
}
