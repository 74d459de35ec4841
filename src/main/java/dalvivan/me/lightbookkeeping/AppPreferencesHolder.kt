package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.AppPreferences

/**
 * Holds the AppPreferences that callers create on first use, and a check whether a key is already a URL.
 */
object AppPreferencesHolder {
    @JvmStatic
    var preferences: AppPreferences? = null

    /** The same preferences, under the name the refund screen reads. */
    var instance: AppPreferences?
        get() = preferences
        set(value) { preferences = value }

    @JvmStatic
    fun isUrl(key: String): Boolean = key.startsWith("http://") || key.startsWith("https://")
}
