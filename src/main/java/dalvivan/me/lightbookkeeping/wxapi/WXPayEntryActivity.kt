/*
 * Receives WeChat payment results and republishes them on LiveEventBus channels, so other screens
 * learn the outcome without a reference to this activity. The SDK is wired up in onCreate and
 * again in onNewIntent, and it dispatches into onResp.
 */
package dalvivan.me.lightbookkeeping.wxapi

import android.content.Intent
import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dalvivan.me.lightbookkeeping.BaseActivity

class WXPayEntryActivity: BaseActivity(), IWXAPIEventHandler {

    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Keeps intent current so it matches the callback being handled.
        this.intent = intent
        api.handleIntent(intent, this)
    }

    override fun onReq(request: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Responses of any other type post nothing but still finish the activity.
        if (resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            when (resp.errCode) {
                BaseResp.ErrCode.ERR_OK ->
                    LiveEventBus.get<Any>("WECHAT_PAY_SUCCESS").post(null)
                BaseResp.ErrCode.ERR_USER_CANCEL ->
                    LiveEventBus.get<Any>("WECHAT_PAY_CANCELED").post(null)
                else -> {
                    val errStr = resp.errStr
                    LiveEventBus.get<Any>("WECHAT_PAY_FAILED").post(errStr)
                }
            }
        }
        finish()
    }
}
