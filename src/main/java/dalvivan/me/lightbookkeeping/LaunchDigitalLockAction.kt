package dalvivan.me.lightbookkeeping

import android.content.Intent
import dalvivan.me.settings.ui.lock.AppSecurityActivity
import dalvivan.me.settings.ui.lock.PasswordLockActivity

/** Opens PasswordLockActivity to set a new password (KEY_ACTION 2); BiometricResultHandler takes the result. */
class LaunchDigitalLockAction(private val activity: AppSecurityActivity) {
    fun execute() {
        val intent = Intent(activity, PasswordLockActivity::class.java).putExtra("KEY_ACTION", 2)
        activity.biometricLauncher.launch(intent)
    }
}
