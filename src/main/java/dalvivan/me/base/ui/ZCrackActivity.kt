/*
 * Shows a full-screen page from ZCrackActivityBinding with the status and navigation bars tinted
 * holo red dark. Back presses are swallowed, so the back key cannot leave this page.
 */
package dalvivan.me.base.ui

import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.ImmersionBar
import dalvivan.me.lightbookkeeping.BaseViewBindingActivity
import dalvivan.me.lightbookkeeping.ZCrackActivityBinding

class ZCrackActivity : BaseViewBindingActivity<ViewBinding>() {
    override fun createBinding(): ViewBinding {
        // The return type is plain ViewBinding, so the base class sees only the layout root and
        // none of this layout's views.
        val binding = ZCrackActivityBinding.inflate(layoutInflater)
        return binding
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {

    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).run {
            statusBarColor(android.R.color.holo_red_dark)
            navigationBarColor(android.R.color.holo_red_dark)
            autoDarkModeEnable(true)
            init()
        }
    }
}
