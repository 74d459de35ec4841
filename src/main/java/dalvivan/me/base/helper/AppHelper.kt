package dalvivan.me.base.helper

import android.content.Context

/** Holds the application context for the helpers, set once by the start-up work. */
object AppHelper {
    lateinit var context: Context

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
