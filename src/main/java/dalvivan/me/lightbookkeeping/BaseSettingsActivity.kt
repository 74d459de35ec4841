package dalvivan.me.lightbookkeeping

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.core.AppPreferences

/**
 * The base of the settings pages: a page under BaseActivity's title bar. After the title bar,
 * createViewBinding builds the page into the content container (kept in BaseActivity's viewBinding), then
 * initView fills it. getSettings is the app's settings store.
 */
abstract class BaseSettingsActivity : BaseActivity() {

    open fun createViewBinding(): ViewBinding? = null

    open fun initView(savedInstanceState: Bundle?) {}

    fun getSettings(): AppPreferences =
        ViewUtils.appPreferences ?: AppPreferences().also { ViewUtils.appPreferences = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = createViewBinding()
        initView(savedInstanceState)
    }

    companion object {
        /** The title bar's text, for Java callers (title and mask are unused). */
        @JvmStatic
        fun setContentLayout(activity: BaseSettingsActivity, titleRes: Int, title: CharSequence?, mask: Int, unused: Any?) {
            activity.setActivityTitle(titleRes)
        }
    }
}
