package dalvivan.me.lightbookkeeping

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.afollestad.materialdialogs.MaterialDialog
import dalvivan.me.base.helper.AppPreferences
import org.koin.core.module.Module
import androidx.activity.result.ActivityResultLauncher
import android.content.Intent

/**
 * The base of the screens whose typed page sits under BaseBindingActivity's title bar. The page
 * names its binding, Koin modules and steps in several ways; each name is one step here.
 * onCreate, after the binding: the title bar, the intent, the views, the listeners, the
 * observers, then the data.
 */
abstract class BaseActivity5<VB : ViewBinding> : BaseBindingActivity<VB>() {

    override val items: List<Module> get() = features() + pageFeatures() + categoryItems + pageOptions + listItems() + getTabItems() + adapterItems

    open fun listItems(): List<Module> = emptyList()

    open fun getTabItems(): List<Module> = emptyList()

    open fun features(): List<Module> = emptyList()

    open fun pageFeatures(): List<Module> = emptyList()

    /** The result launchers that the page has started. */
    var pendingLaunchers: MutableList<ActivityResultLauncher<Intent>>? = null

    /** Must run before the activity is STARTED. */
    fun registerActivityLauncher(callback: (androidx.activity.result.ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
        registerActivityResult(callback)

    fun appPreferences(): dalvivan.me.base.core.AppPreferences = settings

    open val categoryItems: List<Module> = emptyList()

    open val pageOptions: List<Module> = emptyList()

    open val adapterItems: List<Module> = emptyList()

    override fun createBinding(): VB = createViewBinding()

    /** A page whose binding is not inflated into the page container brings its own title: it becomes the content view. */
    override fun initBinding() {
        super.initBinding()
        if (binding.root.parent == null) setContentView(binding.root)
    }

    open fun createViewBinding(): VB = inflateBinding()

    @Suppress("UNCHECKED_CAST")
    open fun inflateBinding(): VB = inflateViewBinding() as VB

    open fun inflateViewBinding(): ViewBinding = throw IllegalStateException("no page binding")

    override fun initImmersionBar() = setupImmersionBar()

    open fun setupImmersionBar() = super.initImmersionBar()

    open fun setupToolbar(savedInstanceState: Bundle?) {}
    open fun parseIntent() {}
    open fun setupLayout(savedInstanceState: Bundle?) {}
    open fun setupView(savedInstanceState: Bundle?) {}
    open fun setupViews(savedInstanceState: Bundle?) {}
    open fun readIntent() {}
    open fun setUpContent(savedInstanceState: Bundle?) {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun setupAdapter() {}
    open fun loadRecordFromIntent() {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun initContent() {}
    open fun setupListeners() {}
    open fun observeViewModel() {}
    open fun observeData() {}
    open fun observeBusEvents() {}
    open fun initData() {}
    open fun setupData() {}
    open fun loadPlanData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar(savedInstanceState)
        parseIntent()
        setupLayout(savedInstanceState)
        setupView(savedInstanceState)
        setupViews(savedInstanceState)
        readIntent()
        setUpContent(savedInstanceState)
        initView(savedInstanceState)
        setupAdapter()
        loadRecordFromIntent()
        initViews(savedInstanceState)
        initViews()
        initContent()
        setupListeners()
        observeViewModel()
        observeData()
        observeBusEvents()
        initData()
        setupData()
        loadPlanData()
    }

    /** The container that the page's binding is inflated into. */
    fun contentContainer(): ViewGroup = contentContainer

    fun rootContainer(): ViewGroup = contentContainer

    val contentParent: ViewGroup get() = contentContainer

    val content: ViewGroup get() = contentContainer

    /** A title given as text wins over one given as a string resource; 0 sets none. */
    fun setupToolbar(titleRes: Int = 0, title: CharSequence? = null) {
        if (title != null) {
            baseTopViewListBinding.tvTopViewListTitle.text = title
        } else if (titleRes != 0) {
            setTitleText(titleRes)
        }
    }

    fun setToolbarTitle(title: CharSequence?) = setupToolbar(title = title)

    fun initTitleBar(title: CharSequence?) = setupToolbar(title = title)

    fun setupTitleBar(title: CharSequence?) = setupToolbar(title = title)

    /** Must run before the activity is STARTED. */
    fun registerResultLauncher(callback: (androidx.activity.result.ActivityResult) -> Unit): ActivityResultLauncher<Intent> =
        registerActivityResult(callback)

    fun initToolbar(titleRes: Int) = setTitleText(titleRes)

    fun setupActionBar(titleRes: Int) = setTitleText(titleRes)

    fun initToolbar(title: CharSequence?) = setupToolbar(title = title)

    fun setTitleResource(titleRes: Int) = setTitleText(titleRes)

    fun initToolbar(titleRes: Int = 0, titleText: CharSequence? = null) = setupToolbar(titleRes, titleText)

    fun shortToast(msg: String) = toastShort(msg)

    fun longToast(msg: String) = toastLong(msg)

    /** A question with cancel and positiveText; positiveText runs onConfirm. */
    fun confirm(title: String, message: String, positiveText: String, onConfirm: () -> Unit) {
        MaterialDialog(this).show {
            title(text = title)
            message(text = message)
            negativeButton(R.string.cancel)
            positiveButton(text = positiveText) { onConfirm() }
        }
    }

    /** A message with one confirm button. */
    fun alert(title: String, message: String) {
        MaterialDialog(this).show {
            title(text = title)
            message(text = message)
            positiveButton(R.string.confirm)
        }
    }

    /** The title bar lies flat on the page, as at the top of a list. */
    fun resetTitleBar() {
        baseTopViewListBinding.llTopViewListTitle.elevation = 0f
    }

    /** The title bar casts a shadow over the page scrolled under it. */
    fun showTitleBarShadow() {
        baseTopViewListBinding.llTopViewListTitle.elevation = 4 * resources.displayMetrics.density
    }

    fun setPageRootBackground(attr: Int) = setPageBackground(attr)

    /** Colours the title with the colour state list colorRes. */
    fun setStateLabelColor(colorRes: Int) {
        baseTopViewListBinding.tvTopViewListTitle.setTextColor(getColorStateList(colorRes))
    }

    /** Tints the back and right icons. */
    fun setStateAccentColor(tint: ColorStateList?) {
        baseTopViewListBinding.ivTopViewListTitleBack.imageTintList = tint
        baseTopViewListBinding.ivTopViewListTitleRightRes.imageTintList = tint
    }

    /** The title bar's one action icon. */
    fun addMenuIcon(iconRes: Int, action: (View) -> Unit) = setRightIcon(iconRes, action)

    fun setRightMenu(iconRes: Int, action: (View) -> Unit) = setRightIcon(iconRes, action)

    fun setToolbarMenuIcon(iconRes: Int, action: () -> Unit) = setRightIcon(iconRes) { action() }

    fun addToolbarIcon(iconRes: Int, listener: View.OnClickListener) = setRightIcon(iconRes) { listener.onClick(it) }

    fun addMenuItem(iconRes: Int, listener: View.OnClickListener) = addToolbarIcon(iconRes, listener)

    fun addTitleAction(iconRes: Int, listener: View.OnClickListener) = addToolbarIcon(iconRes, listener)

    /** The window resizes for the keyboard, so an input stays in sight. */
    fun initWindow() {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    fun showLoading() = showLoading(true)

    /** Shows the text textRes at the title's right; a click runs action. */
    fun setRightText(textRes: Int, action: (View) -> Unit) = setRightAction(getString(textRes), action)

    fun setLoading(loading: Boolean) = showLoading(loading)

    companion object {
        /** The title as text, for Java callers (titleRes and mask are unused). */
        @JvmStatic
        fun setPageTitle(activity: BaseActivity5<*>, titleRes: Int, title: CharSequence?, mask: Int) {
            activity.setToolbarTitle(title)
        }

        @JvmStatic
        fun setTitleText(activity: BaseActivity5<*>, titleRes: Int, title: CharSequence?, mask: Int) {
            activity.setToolbarTitle(title)
        }
    }
}
