package dalvivan.me.lightbookkeeping

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

/** Gives AppSecurityActivity's keyguardManagerLazy the system KeyguardManager on first use. */
class KeyguardLazyInit(private val activity: Activity, qualifier: Any?, parameters: Any?) : () -> KeyguardManager {
    override fun invoke(): KeyguardManager =
        activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
}
