/*
 * On every broadcast it receives, registers the app with the WeChat API held by
 * WeChatAuthorization and ignores the intent's contents.
 */
package dalvivan.me.settings.helper.wechatauth

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class WeChatRegisterReceiver2: BroadcastReceiver() {
  override fun onReceive(context: Context?, intent: Intent?) {
    WeChatAuthorization.api.registerApp("YOUR_WECHAT_APP_ID")
  }
}
