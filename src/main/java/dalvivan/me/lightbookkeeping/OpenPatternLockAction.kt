/*
 * Opens the pattern lock screen from the security activity and passes action code 3 under
 * KEY_ACTION. The extras loop copies each pair into the Intent according to its runtime type. The
 * Intent then goes through the activity's digitalLauncher when it has one, and through plain
 * startActivity otherwise.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import kotlin.Pair
import dalvivan.me.settings.ui.lock.AppSecurityActivity
import dalvivan.me.settings.ui.lock.PatternLockActivity

class OpenPatternLockAction(private val activity: AppSecurityActivity) : () -> Unit {
    override fun invoke() {
        openPatternLock()
    }

    fun openPatternLock() {
        val extras = arrayOf<Pair<String, Any?>>("KEY_ACTION" to 3)
        val launcher = activity.digitalLauncher
        val intent = Intent(activity, PatternLockActivity::class.java)
        // Put each extra with the method that matches its value type
        for (extra in extras) {
            // Branch order matters: Parcelable is tested before Serializable, so a value that is
            // both goes in as a Parcelable. A value of no listed type, including null, matches no
            // branch and is skipped without error.
            when (val value = extra.second) {
                is Int -> intent.putExtra(extra.first, value)
                is String -> intent.putExtra(extra.first, value)
                is Double -> intent.putExtra(extra.first, value)
                is Float -> intent.putExtra(extra.first, value)
                is Long -> intent.putExtra(extra.first, value)
                is Char -> intent.putExtra(extra.first, value)
                is Boolean -> intent.putExtra(extra.first, value)
                is Parcelable -> {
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
        if (launcher != null) {
            // The launchers list is created on first use, so every launcher used here is added to
            // the activity's list after it launches.
            if (activity.launchers == null) {
                activity.launchers = ArrayList()
            }
            launcher.launch(intent, null)
            activity.launchers?.add(launcher)
        } else {
            activity.startActivity(intent)
        }
    }
}
