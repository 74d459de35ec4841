/*
 * Top-level helpers: a debug log line under a default tag, and the package's version name and
 * channel, read through AppUtils.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.util.Log

fun logDebugWithDefaultTag(tag: String = "YI_YU_APP", msg: String) {
    Log.d(tag, msg)
}

fun getAppVersionName(context: Context): String = AppUtils.getAppVersionName(context)

fun getAppChannel(context: Context): String = AppUtils.getAppChannel(context)

/** Runs the given task on the calling thread. */
fun dispatch(task: () -> Any?) {
    task()
}
