package dalvivan.me.lightbookkeeping

import android.app.Activity
import androidx.activity.result.ActivityResult
import dalvivan.me.settings.ui.lock.AppSecurityActivity

/**
 * Result of PasswordLockActivity opened by LaunchDigitalLockAction to set a password (KEY_ACTION 2):
 * RESULT_PASSWORD_SETTLE 888 turns the digital lock (lock mode 1) on.
 */
class BiometricResultHandler(private val activity: AppSecurityActivity) : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
        val data = result.data
        if (result.resultCode == Activity.RESULT_OK && data != null) {
            if (data.getIntExtra("RESULT_PASSWORD_SETTLE", 0) == 888) {
                activity.toastShort(activity.getString(StringRes.security_digital_lock_open_success))
                AppSettings.setLockMode2(1)
                activity.refreshDescriptions()
            } else {
                activity.toastShort(activity.getString(StringRes.security_digital_lock_open_failed))
            }
        }
    }
}
