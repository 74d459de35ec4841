/*
 * Builds an intent for PasswordLockActivity carrying KEY_ACTION set to 3, and starts it for the
 * given AppSecurityActivity when called as a no-argument function. Each extra is copied into the
 * intent according to its runtime type. If the activity has a fingerprintLauncher, the intent is
 * launched through it and the launcher is recorded in the activity's launchers list. Otherwise the
 * activity starts the intent directly.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import dalvivan.me.settings.ui.lock.AppSecurityActivity
import dalvivan.me.settings.ui.lock.PasswordLockActivity
import java.io.Serializable
import kotlin.Pair

class LaunchPasswordLockAction(private val activity: AppSecurityActivity) : Function0<Unit> {

    override fun invoke() {
        launchPasswordLock()
    }

    private fun launchPasswordLock() {
        val extras = arrayOf<Pair<String, Any?>>("KEY_ACTION" to 3)
        val launcher = activity.fingerprintLauncher
        val intent = Intent(activity, PasswordLockActivity::class.java)
        // Copy each extra into the intent according to its runtime type
        for (extra in extras) {
            // Branches are tried top to bottom, so a boxed Int or a String goes through its typed
            // putExtra before the Serializable branch, which would also match it; a null value
            // matches no branch and is silently dropped.
            when (extra.second) {
                is Int -> intent.putExtra(extra.first, extra.second as Int)
                is String -> intent.putExtra(extra.first, extra.second as String)
                is Double -> intent.putExtra(extra.first, extra.second as Double)
                is Float -> intent.putExtra(extra.first, extra.second as Float)
                is Long -> intent.putExtra(extra.first, extra.second as Long)
                is Char -> intent.putExtra(extra.first, extra.second as Char)
                is Boolean -> intent.putExtra(extra.first, extra.second as Boolean)
                is Parcelable -> {
                    val bundle = Bundle()
                    bundle.putParcelable(extra.first, extra.second as Parcelable)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(extra.first, extra.second as Serializable)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(extra.first, extra.second as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        if (launcher != null) {
            // The list is created lazily, so the add after the launch always has a list to append
            // to.
            if (activity.launchers == null) {
                activity.launchers = ArrayList()
            }
            // The null second argument means the launch is made without ActivityOptions.
            launcher.launch(intent, null)
            activity.launchers?.add(launcher)
        } else {
            activity.startActivity(intent)
        }
    }
}
