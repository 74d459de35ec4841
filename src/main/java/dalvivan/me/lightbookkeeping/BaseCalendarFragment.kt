package dalvivan.me.lightbookkeeping

import androidx.viewbinding.ViewBinding
import dalvivan.me.base.core.AppPreferences
import org.koin.core.module.Module

/** Base of the calendar pages: typed binding, the modules they load, the settings, data observers. */
abstract class BaseCalendarFragment<VB : ViewBinding> : LazyInitFragment<VB>() {
    open val items: List<Module> = emptyList()

    override val modules: List<Module>
        get() = items

    /** Valid between onCreateView and onDestroyView. */
    val binding: VB
        get() = _binding!!

    fun settings(): AppPreferences =
        AppPreferencesHolder.preferences ?: AppPreferences().also { AppPreferencesHolder.preferences = it }

    /** Starts observing the view model; runs once the view is created. */
    open fun observeData() {}

    override fun onViewReady() {
        observeData()
    }

    fun showError(message: String) {
        showShortToast(message)
    }
}
