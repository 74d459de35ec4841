package dalvivan.me.lightbookkeeping

import android.util.Log

/** The app's debug log. */
object AppLog {
    @JvmStatic
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
