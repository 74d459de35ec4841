package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import kotlinx.coroutines.launch

/**
 * The WebDAV settings screen: the server's address (its option offers the Jianguoyun address), the
 * account and the password. Saving tries the address with the account first and stores them once
 * the server answers; otherwise the app's connection error shows and nothing is stored.
 */
class WebDavSettingsActivity : BaseActivity() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.web_dav_settings_dialog, getTitleRootView(), true)
        return ViewBinding { view }
    }

    override fun restoreState(savedInstanceState: Bundle?) {
        setActivityTitle(R.string.web_dav_settings)
    }

    override fun initView() {
        val url = findViewById<EditText>(R.id.etWebDAVUrl)!!
        val account = findViewById<EditText>(R.id.etWebDAVAccount)!!
        val password = findViewById<EditText>(R.id.etWebDAVPassword)!!
        url.setText(AppSettings.getWebDavUrl())
        account.setText(AppSettings.getWebDavAccount())
        password.setText(AppSettings.getWebDavPassword())
        findViewById<View>(R.id.ivWebDAVUrlOption)!!.setOnClickListener(WebDavSetupClickListener(url, this))
        findViewById<View>(R.id.tvNegative)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.tvPositive)!!.setOnClickListener {
            val address = webDavAddress(url)
            val user = account.text.toString().trim()
            val pass = password.text.toString()
            lifecycleScope.launch {
                showLoading(true)
                val result = tryWebDav(address, user, pass)
                showLoading(false)
                if (result.success) {
                    saveWebDav(address, user, pass)
                    setResult(Activity.RESULT_OK)
                    finish()
                } else {
                    toastShort(getString(R.string.web_dav_connect_failed, result.message))
                }
            }
        }
    }
}
