package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.AppPreferences

/**
 * Holds the AppPreferences that callers create on first use, and a check whether a key is already a URL.
 */
object AppPreferencesHolder : ObserverWithLifecycle {
    @JvmStatic
    var preferences: AppPreferences? = null

    /** The same preferences, under the name the refund screen reads. */
    var instance: AppPreferences?
        get() = preferences
        set(value) { preferences = value }

    /** A page that lists the holder has the preferences at hand once it is created. */
    override fun onCreate(owner: androidx.lifecycle.LifecycleOwner) {
        if (preferences == null) preferences = AppPreferences()
    }

    @JvmStatic
    fun isUrl(key: String): Boolean = key.startsWith("http://") || key.startsWith("https://")
}
