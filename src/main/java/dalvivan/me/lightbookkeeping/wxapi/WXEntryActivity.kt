/*
 * Handles WeChat sign-in callbacks. onCreate and onNewIntent pass the incoming intent to the
 * IWXAPI, which calls back onReq or onResp on this activity. A successful auth response with a
 * non-blank code is passed on through a route request with three extras. Every callback ends by
 * finishing the activity.
 */
package dalvivan.me.lightbookkeeping.wxapi

import android.content.Intent
import android.os.Bundle

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import dalvivan.me.lightbookkeeping.ActivityStack
import dalvivan.me.lightbookkeeping.BaseActivity
import dalvivan.me.lightbookkeeping.RouteRequest
import dalvivan.me.lightbookkeeping.StringUtils3

class WXEntryActivity: BaseActivity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate before its first handleIntent call; onNewIntent uses it without a
     * check.
     */
    lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true)
        api.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the newest intent so later reads of intent see this callback rather than the one
        // that launched the activity.
        this.intent = intent
        api.handleIntent(intent, this)
    }

    override fun onReq(request: BaseReq) {
        finish()
    }

    override fun onResp(res: BaseResp) {
        val resp = res as SendAuth.Resp
        val code = resp.code
        // A null or blank code skips routing entirely, even when errCode is ERR_OK.
        if (code != null && !StringUtils3.isBlank(code)) {
            val errCode = resp.errCode
            if (errCode == BaseResp.ErrCode.ERR_OK) {
                val wecahtAuthCode = resp.code
                // the state extra carries the state returned with the auth response
                val wechatAuthState = resp.state
                val route = RouteRequest("/us/WECHATAct")
                route.extras.run {
                    // The route's receiver must read these same three keys; errCode here is always
                    // ERR_OK.
                    putInt("WECHAT_AUTH_ERRCODE", errCode)
                    putString("WECHAT_AUTH_CODE", wecahtAuthCode)
                    putString("WECHAT_AUTH_STATE", wechatAuthState)
                }
                route.start()
            }
        }
        finish()
    }
}
