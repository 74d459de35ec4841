/*
 * Base fragment that inflates a view binding and holds it between onCreateView and onDestroyView,
 * then runs initView followed by onViewReady. It loads the fragment's own Koin modules when it is
 * created and unloads them when it is destroyed. It also gives subclasses Rx subscription cleanup,
 * loading and toast helpers, and color lookups that rely on the attached activity.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import dalvivan.me.base.core.AppPreferences
import android.widget.Toast
import org.koin.android.ext.android.get
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {
    /**
     * Set in onAttach by a cast, so attaching to any other host throws ClassCastException; the
     * color and toast helpers need it set first.
     */
    lateinit var mContext: BaseViewBindingActivity<*>
    val appPreferences by lazy { get<AppPreferences>() }
    open val modules: List<Module> = emptyList()

    open val isBackEnabled = false

    /** Subscriptions of the view; cleared in onDestroyView. */
    val compositeDisposable = io.reactivex.disposables.CompositeDisposable()

    @Suppress("LeakingThis")
    private val modulesLoader: Unit by lazy {
        synchronized(GlobalContext) {
            val koin = GlobalContext.getOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            koin.loadModules(modules)
        }
    }

    // This property is only valid between onCreateView and
    // onDestroyView.
    var _binding: VB? = null

    final override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context as BaseViewBindingActivity<*>
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is stored before the root is returned, so initView and onViewReady can
        // already read _binding.
        return inflateBinding(inflater, container).also { _binding = it }.root

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An empty list skips the lock and never touches GlobalContext, so fragments without
        // modules work even when Koin is not started.
        if (modules.isNotEmpty()) {
            modulesLoader
        }
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView(view, savedInstanceState)
        onViewReady()
    }

    open fun initView(view: View, savedInstanceState: Bundle?) {}
    open fun onViewReady() {}

    final override fun onDestroy() {
        // The same list is unloaded under the same lock; with an empty list nothing happens.
        modules.takeIf { it.isNotEmpty() }?.let {
            synchronized(GlobalContext) {
                val koin = GlobalContext.getOrNull()
                    ?: throw IllegalStateException("KoinApplication has not been started")
                koin.unloadModules(modules)
            }
        }
        super.onDestroy()
    }

    fun setLoading(loading: Boolean) {
        // Outside isAdded there is no host to update; the loading state is shown only when the
        // activity implements RecordDetailHolder, otherwise the call does nothing.
        if (isAdded) {
            val host = activity
            if (host is RecordDetailHolder) {
                host.showLoading(loading)
            }
        }
    }

    fun getColor(@ColorRes color: Int) = mContext.getColor(color)

    fun getAttrColor(@AttrRes attr: Int) = obtainAttrColor(mContext, attr)

    abstract fun inflateBinding(inflater: LayoutInflater, group: ViewGroup?): VB

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose leaves the container usable, so subscriptions added after the
        // view is recreated are still tracked.
        compositeDisposable.clear()
        _binding = null
    }

    fun showLongToast(text: String?) {
        Toast.makeText(mContext, text, Toast.LENGTH_LONG).show()
    }

    fun showShortToast(msg: CharSequence) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show()
    }
}
