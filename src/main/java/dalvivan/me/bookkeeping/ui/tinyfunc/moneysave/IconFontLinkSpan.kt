/*
 * A clickable text span that, when tapped, opens a fixed web page through BrowserUtils.openUrl
 * using the add/edit activity.
 */
package dalvivan.me.bookkeeping.ui.tinyfunc.moneysave

import android.text.style.ClickableSpan
import android.view.View
import dalvivan.me.lightbookkeeping.BrowserUtils

class IconFontLinkSpan(private val activity: MoneySaveAddEditActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        BrowserUtils.openUrl(activity, "https://www.iconfont.cn/", false)
    }
}
