package dalvivan.me.lightbookkeeping

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import org.koin.core.module.Module

/**
 * The base of the category add screen and of the small screens that host a picker: a page under
 * BaseActivity's title bar. After the title bar, onCreated builds the page (createViewBinding,
 * kept in selfPageVB), then initViews and observeViewModel run. The Koin modules of
 * getColorGroups are loaded first. setContentBinding wires the category input's colour row to
 * applyColor.
 */
abstract class BaseActivity2 : BaseActivity() {

    @JvmField
    var selfPageVB: ViewBinding? = null

    override val items: List<Module> get() = getColorGroups()

    open fun getColorGroups(): List<Module> = emptyList()

    open fun createViewBinding(): ViewBinding? = null

    open fun onCreated(savedInstanceState: Bundle?) {
        selfPageVB = createViewBinding()
    }

    open fun initViews() {}

    open fun observeViewModel() {}

    /** Observers of this page's lifecycle, added before the page is built. */
    open val lifecycleObservers: List<ObserverWithLifecycle> = emptyList()

    /** The app's settings, as AppPreferencesHolder holds them. */
    fun prefs(): dalvivan.me.base.core.AppPreferences =
        AppPreferencesHolder.preferences ?: dalvivan.me.base.core.AppPreferences().also { AppPreferencesHolder.preferences = it }

    fun finishPage() = finish()

    /** Whether picking an icon also fills in the icon's name. */
    open fun setAutoFillName(autoFill: Boolean) {}

    /** A colour ("#RRGGBB") chosen in the colour row. */
    open fun applyColor(color: String) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        lifecycleObservers.forEach { lifecycle.addObserver(it) }
        super.onCreate(savedInstanceState)
        onCreated(savedInstanceState)
        initViews()
        observeViewModel()
    }

    /** The colour row: four fixed colours and a custom one. */
    fun setContentBinding(binding: CategoryEditBinding) {
        binding.ivDiyColorRed.setOnClickListener { applyColor("#E42C64") }
        binding.ivDiyColorOrange.setOnClickListener { applyColor("#FCBE32") }
        binding.ivDiyColorPurple.setOnClickListener { applyColor("#7A57D1") }
        binding.ivDiyColorGreen.setOnClickListener { applyColor("#5BE7C4") }
        binding.ivDiyColorChoose.setOnClickListener { showCategoryColorChooser(this) { applyColor(it) } }
    }
}
