package dalvivan.me.settings.ui.settings

import android.os.Build
import android.os.Bundle
import java.net.URLEncoder
import java.util.UUID
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.ui.NormalWebActivity
import dalvivan.me.lightbookkeeping.AppHelpers
import dalvivan.me.lightbookkeeping.AppUtils
import dalvivan.me.lightbookkeeping.DeviceInfo
import dalvivan.me.lightbookkeeping.StringUtils
import dalvivan.me.lightbookkeeping.UserSession

/**
 * Feedback page. When a user is signed in, the page is opened with a POST carrying the user's
 * profile, a stable open id and client info; otherwise the page is simply loaded.
 */
class FeedbackTxcWebActivity : NormalWebActivity() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        val user = UserSession.currentUser
        // Only a signed-in user gets the POST with profile fields; when signed out, the same url
        // is loaded with a plain GET.
        if (user != null) {
            var openId: String? = YiYuApp.instance.appPreferences.txcUserOpenId
            // The open id is generated once and then reused for every later visit
            if (openId == null || StringUtils.isEmpty(openId)) {
                openId = UUID.randomUUID().toString()
                YiYuApp.instance.appPreferences.txcUserOpenId = openId
            }
            // The body is key=value pairs joined by '&'. clientInfo is brand, product and OS
            // joined by spaces, with "UNKNOWN" where Build.BRAND or Build.PRODUCT is null.
            val postData = AppHelpers.newBuilder("nickname=")
                .append(URLEncoder.encode(user.nickname.toString(), "UTF-8"))
                .append("&avatar=")
                .append(URLEncoder.encode(user.avatar.toString(), "UTF-8"))
                .append("&openid=")
                .append(openId)
                .append("&clientInfo=")
                .append(Build.BRAND ?: "UNKNOWN")
                .append(' ')
                .append(Build.PRODUCT ?: "UNKNOWN")
                .append(' ')
                .append(DeviceInfo.getDeviceOs())
                .append("&clientVersion=")
                .append(AppUtils.getAppVersionName(YiYuApp.instance))
                .toString()

            webView.postUrl(url, postData.toByteArray(Charsets.UTF_8))
        } else {
            webView.loadUrl(url)
        }
    }
}
