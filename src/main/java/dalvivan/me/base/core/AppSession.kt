package dalvivan.me.base.core

import android.content.Context
import android.content.SharedPreferences

/**
 * The desktop widget's settings, kept in the app's preferences. An empty colour string means the
 * theme colour.
 */
object AppSession {
    @JvmStatic
    val instance: AppSession
        get() = this

    private val prefs: SharedPreferences
        get() = YiYuApp.getInstance().getSharedPreferences("app_session", Context.MODE_PRIVATE)

    fun isWidgetEnabled(): Boolean = prefs.getBoolean("widget_enabled", false)

    fun setWidgetEnabled(enabled: Boolean) {
        prefs.edit().putBoolean("widget_enabled", enabled).apply()
    }

    /** 0 (transparent) to 255 (opaque). */
    fun getWidgetImageAlpha(): Int = prefs.getInt("widget_image_alpha", 255)

    fun isRoundBackground(): Boolean = prefs.getBoolean("widget_round_background", true)

    fun getWidgetIconTint(): String = prefs.getString("widget_icon_tint", "") ?: ""

    fun getWidgetAmountColor(): String = prefs.getString("widget_amount_color", "") ?: ""

    fun getWidgetTipColor(): String = prefs.getString("widget_tip_color", "") ?: ""
}
