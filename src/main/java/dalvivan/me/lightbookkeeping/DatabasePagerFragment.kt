package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.viewbinding.ViewBinding
import org.koin.core.module.Module

/**
 * The base of the stat tab's pages: a lazily initialised fragment whose binding comes from
 * createBinding, with result launchers, theme colours and the Koin modules the page subscribes.
 */
abstract class DatabasePagerFragment<VB : ViewBinding> : LazyInitFragment<VB>() {
    /** Koin modules loaded while this page exists. */
    open val subscriptions: List<Module> = emptyList()

    /** Sync events this page listens to. */
    open val items: List<Any> = emptyList()

    override val modules: List<Module>
        get() = subscriptions

    /** Launchers started by this page, created on first use. */
    var resultLaunchers: ArrayList<ActivityResultLauncher<Intent>>? = null
    var activeLaunchers: ArrayList<ActivityResultLauncher<Intent>>? = null

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB

    override fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): VB =
        createBinding(inflater, group)

    /** The binding; valid between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding!!

    val viewBinding: VB?
        get() = _binding

    fun requireHostActivity(): BaseViewBindingActivity<*> = mContext

    fun registerActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

    fun registerForResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
        registerActivityResult(callback)

    fun getThemeColor(attr: Int): Int = obtainAttrColor(requireContext(), attr)

    fun getResColor(colorRes: Int): Int = ContextCompat.getColor(requireContext(), colorRes)

    fun themeColor(attr: Int): Int = getThemeColor(attr)

    fun resColor(colorRes: Int): Int = getResColor(colorRes)

    fun showError(message: String) {
        showLongToast(message)
    }

    /** Hands the id of the book the app has selected to observer. */
    fun getDefaultBookFor(observer: Observer<Int>) {
        observer.onChanged(AppSettings.getCurrentBookId2())
    }
}
