/*
 * Takes a WeChat auth code from the launching intent's "WECHAT_AUTH_CODE" extra and passes it to
 * WeChatAuthorization.onAuthCode, but only while a request is pending. It then clears the pending
 * callback and finishes without showing any UI.
 */
package dalvivan.me.settings.helper.wechatauth

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import dalvivan.me.lightbookkeeping.BaseActivity

@Route(path = "/us/WECHATAct")
class ImplicitWeChatAuthRequestActivity: BaseActivity() {
  private var authorization: WeChatAuthorization? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    authorization = WeChatAuthorization.getInstance()

    val code = intent.getStringExtra("WECHAT_AUTH_CODE").orEmpty()
    if (authorization?.pendingRequest != null) {
      WeChatAuthorization.onAuthCode.invoke(code)
      // The shared instance is dropped only if a callback was still set, and this check has to run
      // before the callback is cleared.
      if (WeChatAuthorization.pendingCallback != null) {
        WeChatAuthorization.instance = null
      }
      WeChatAuthorization.pendingCallback = null
    }
    finish()
  }

}
