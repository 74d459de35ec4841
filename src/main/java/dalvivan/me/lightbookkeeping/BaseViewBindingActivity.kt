package dalvivan.me.lightbookkeeping

import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding

import com.gyf.immersionbar.ImmersionBar

import kotlinx.coroutines.launch

import dalvivan.me.base.viewmodel.LoggerLifecycleObserver
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.AppPreferences
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import org.koin.core.context.GlobalContext
import org.koin.core.module.Module

abstract class BaseViewBindingActivity<VB : ViewBinding> : AppCompatActivity() {

    private var loadingDialog: LoadingDialog? = null
    private var permissionLaunchers: MutableList<ActivityResultLauncher<Array<String>>>? = null

    protected lateinit var binding: VB

    /**
     * Koin modules this page needs, loaded in onCreate. They stay loaded after the page: the asset
     * tab and the debt pages share definitions (DebtViewModel, the asset view models), and
     * unloading a module drops each of its definitions for every page. Loading again only
     * overrides the same definitions.
     */
    open val items: List<Module> = emptyList()

    private val disposables = CompositeDisposable()

    val appPreferences: AppPreferences
        get() = YiYuApp.getInstance().appPreferences

    /** The record settings (the default record type, the record page's switches) in the app's store. */
    fun getRecordSettings(): dalvivan.me.base.core.AppPreferences =
        ViewUtils.appPreferences ?: dalvivan.me.base.core.AppPreferences().also { ViewUtils.appPreferences = it }

    /** This activity, as a Context and LifecycleOwner for dialogs and lists. */
    val self: AppCompatActivity
        get() = this

    /** Shows the page's title; pages with their own title bar show it there. */
    open fun setToolbarTitle(@StringRes titleRes: Int) {
        setTitle(titleRes)
    }

    /** Held until the activity is destroyed, then disposed. */
    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Must run before the activity is STARTED, as registerForActivityResult requires. */
    protected fun registerActivityResult(callback: (ActivityResult) -> Unit): ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { callback(it) }

    /**
     * tipResId applies only when the dialog is first created.
     */
    fun showLoading(show: Boolean, @StringRes tipResId: Int = R.string.loading_tip_default) {
        if (show) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog(this).also { it.tipResId = tipResId }
            }
            loadingDialog?.let {
                if (!it.isShowing) {
                    it.show()
                }
            }
        } else {
            // The dialog is dropped, so the next show builds one with its tip.
            loadingDialog?.cancel()
            loadingDialog = null
        }
    }

    open fun initBinding() {
        binding = createBinding()
        setContentView(binding.root)
    }

    abstract fun createBinding(): VB

    protected open fun initImmersionBar() {
        val immersionBar = ImmersionBar.with(this)
        immersionBar.statusBarColorInt(obtainAttrColor(this, R.attr.colorTopViewTitleBg))
        immersionBar.navigationBarColorInt(obtainAttrColor(this, R.attr.colorPageRootBgSecondary))
        immersionBar.autoDarkModeEnable(true)
        immersionBar.init()
    }

    /** Runs first in onCreate, before the binding: the page's theme and its route extras. */
    protected open fun applyTheme() {}

    protected open fun restoreState(savedInstanceState: Bundle?) {}

    protected open fun initView() {}

    protected open fun initListener() {}

    protected open fun onDataReady() {}

    protected open fun onPostCreateHook() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycle.addObserver(LoggerLifecycleObserver())
        if (items.isNotEmpty()) {
            GlobalContext.get().loadModules(items)
        }
        super.onCreate(savedInstanceState)
        applyTheme()
        // Hooks run in this order: binding first, and restoreState before initView and
        // onDataReady.
        initBinding()
        initImmersionBar()
        restoreState(savedInstanceState)
        initView()
        initListener()
        onDataReady()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        onPostCreateHook()
    }

    override fun onDestroy() {
        super.onDestroy()
        // A dialog still showing here would leak its window, so it is cancelled.
        loadingDialog?.let {
            if (it.isShowing) {
                it.cancel()
            }
        }
        loadingDialog = null
        permissionLaunchers?.forEach { it.unregister() }
        disposables.dispose()
    }

    /**
     * With a blank tag the fragment is added untagged, so findFragmentByTag cannot find it.
     */
    protected fun commitFragment(fragment: Fragment, @IdRes containerViewId: Int, tag: String = "") {
        supportFragmentManager.commit {
            if (tag.isBlank()) {
                add(containerViewId, fragment)
            } else {
                add(containerViewId, fragment, tag)
            }
        }
    }

    /**
     * Must run before the activity is STARTED, or registerForActivityResult throws.
     */
    protected fun registerPermissionRequest(onPermissionRequestResult: (Boolean) -> Unit): ActivityResultLauncher<Array<String>> {
        if (permissionLaunchers == null) {
            permissionLaunchers = ArrayList()
        }
        return registerForActivityResult(PermissionRequestContract()) { resultMap ->
            if (resultMap.values.all { it }) {
                onPermissionRequestResult(true)
            } else {
                this@BaseViewBindingActivity.toast("permission denied...")
            }
        }.also { permissionLauncher ->
            permissionLaunchers?.add(permissionLauncher)
        }
    }


    /** Must run before the activity is STARTED: asks for the image permission, then onGranted may pick an image. */
    protected fun registerPermission(onGranted: ImagePermissionLauncher.() -> Unit) = ImagePermissionLauncher(this, onGranted)

    protected fun launchWithCoroutine(action: suspend () -> Unit) {
        // The coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch { action() }
    }

}
