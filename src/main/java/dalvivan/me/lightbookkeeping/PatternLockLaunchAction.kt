/*
 * Opens the pattern lock screen from the security settings activity, with KEY_ACTION set to 2.
 * Each extra is copied into the intent according to its runtime type. The screen is then started
 * through the activity's password launcher when there is one, and that launcher is recorded in the
 * activity's launchers list; otherwise the screen is started directly.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import dalvivan.me.settings.ui.lock.AppSecurityActivity
import dalvivan.me.settings.ui.lock.PatternLockActivity

class PatternLockLaunchAction(private val activity: AppSecurityActivity): Function0<Unit> {
    override fun invoke() {
        val extras = arrayOf<Pair<String, Any?>>(Pair("KEY_ACTION", 2))
        val launcher = activity.passwordLauncher
        val intent = Intent(activity, PatternLockActivity::class.java)
        for (extra in extras) {
            // The first matching branch wins. A null value, or a type that no branch lists, adds
            // nothing to the intent.
            when (val value = extra.second) {
                is Int -> intent.putExtra(extra.first, value)
                is String -> intent.putExtra(extra.first, value)
                is Double -> intent.putExtra(extra.first, value)
                is Float -> intent.putExtra(extra.first, value)
                is Long -> intent.putExtra(extra.first, value)
                is Char -> intent.putExtra(extra.first, value)
                is Boolean -> intent.putExtra(extra.first, value)
                is Parcelable -> {
                    // Parcelable values go in through a fresh Bundle, and putExtras merges it into
                    // the extras the intent already holds.
                    val bundle = Bundle()
                    bundle.putParcelable(extra.first, value)
                    intent.putExtras(bundle)
                }
                is Serializable -> {
                    val bundle = Bundle()
                    bundle.putSerializable(extra.first, value)
                    intent.putExtras(bundle)
                }
                is ArrayList<*> -> {
                    val bundle = Bundle()
                    @Suppress("UNCHECKED_CAST")
                    bundle.putParcelableArrayList(extra.first, value as ArrayList<out Parcelable>)
                    intent.putExtras(bundle)
                }
            }
        }
        // Launch through the result launcher when there is one and keep track of it
        if (launcher != null) {
            // The list is created on first use so the launcher can be added to it after launching.
            if (activity.launchers == null) {
                activity.launchers = ArrayList()
            }
            launcher.launch(intent, null)
            activity.launchers?.add(launcher)
        } else {
            // Started this way, no result comes back to the activity.
            activity.startActivity(intent)
        }
    }
}
