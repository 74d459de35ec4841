package dalvivan.me.lightbookkeeping

import dalvivan.me.settings.ui.lock.AppSecurityActivity

/**
 * The fingerprint item of AppSecurityActivity, run once the device can use a fingerprint:
 * true turns the fingerprint lock (lock mode 2) on, false turns it off.
 */
class FingerprintAuthenticator(private val activity: AppSecurityActivity) {
    fun invoke(open: Boolean) {
        AppSettings.setLockMode2(if (open) 2 else -1)
        activity.refreshDescriptions()
    }
}
