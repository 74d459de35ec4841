package dalvivan.me.base.ui

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The in-app web page (route /base/NWAct): a plain WebView that loads the address given in the
 * extra KEY_WEB_URL, under the title given in KEY_WEB_TITLE. Written from its callers (help links).
 */
@Route(path = "/base/NWAct")
open class NormalWebActivity : AppCompatActivity() {

    lateinit var webView: WebView

    val url: String
        get() = intent.getStringExtra(KEY_WEB_URL) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        webView = WebView(this)
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        initView(savedInstanceState)
    }

    open fun initView(savedInstanceState: Bundle?) {
        intent.getStringExtra(KEY_WEB_TITLE)?.let { title = it }
        webView.loadUrl(url)
    }

    companion object {
        const val KEY_WEB_TITLE = "KEY_WEB_TITLE"
        const val KEY_WEB_URL = "KEY_WEB_URL"
    }
}
