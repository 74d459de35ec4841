package dalvivan.me.lightbookkeeping

import dalvivan.me.settings.ui.settings.AppSettingsActivity

/** The detect-new-version switch of AppSettingsActivity: stores its state in AppPreferences. */
class AutoDetectListener(private val activity: AppSettingsActivity) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        activity.appPreferences.detectNewVsn = isChecked
    }
}
