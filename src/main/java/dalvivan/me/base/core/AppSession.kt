/*
 * Keeps app settings in two stores. The widget settings and a few general switches live in a
 * private SharedPreferences file named app_session, read fresh on each call and given defaults
 * when unset. The keyboard, record, budget and colour switches go through AppSettings instead.
 * Each of those setters writes the AppSettings field first and then the matching preference in
 * appPrefs. instance and shared both return the object itself.
 */
package dalvivan.me.base.core

import android.content.Context
import android.content.SharedPreferences
import dalvivan.me.lightbookkeeping.AppSettings

/**
 * The desktop widget's settings, kept in the app's preferences. An empty colour string means the
 * theme colour.
 */
object AppSession {
    @JvmStatic
    val instance: AppSession
        get() = this

    /**
     * This is looked up on every access rather than held, so YiYuApp's instance must exist before
     * the first call.
     */
    private val prefs: SharedPreferences
        get() = YiYuApp.getInstance().getSharedPreferences("app_session", Context.MODE_PRIVATE)

    fun isWidgetEnabled(): Boolean = prefs.getBoolean("widget_enabled", false)

    fun setWidgetEnabled(enabled: Boolean) {
        // apply() changes the in-memory value at once and writes to disk in the background, so a
        // following isWidgetEnabled already sees the new value.
        prefs.edit().putBoolean("widget_enabled", enabled).apply()
    }

    /** 0 (transparent) to 255 (opaque). */
    fun getWidgetImageAlpha(): Int = prefs.getInt("widget_image_alpha", 255)

    fun isRoundBackground(): Boolean = prefs.getBoolean("widget_round_background", true)

    /**
     * Gives an empty string whether the key is unset or stored as null, so callers only need to
     * test for empty.
     */
    fun getWidgetIconTint(): String = prefs.getString("widget_icon_tint", "") ?: ""

    fun getWidgetAmountColor(): String = prefs.getString("widget_amount_color", "") ?: ""

    fun getWidgetTipColor(): String = prefs.getString("widget_tip_color", "") ?: ""

    // The general settings (GeneralSettingsActivity): those that AppSettings caches are written to
    // its cache and to AppPreferences (MMKV); the others are kept here.
    private val appPrefs get() = YiYuApp.getInstance().getAppPreferences()

    fun vibrateEnabled(): Boolean = AppSettings.isKeyboardVibrate()

    fun setVibrate(on: Boolean) {
        AppSettings.keyboardVibrate = on
        appPrefs.setKeyboardVibrate(on)
    }

    fun quickRecord(): Boolean = AppSettings.isQuickRecord()

    fun setQuickRecord(on: Boolean) {
        AppSettings.quickRecord = on
        appPrefs.setQuickRecord(on)
    }

    fun continuesRecord(): Boolean = AppSettings.isContinuesRecord()

    fun setContinuesRecord(on: Boolean) {
        AppSettings.continuesRecord = on
        appPrefs.setContinuesRecord(on)
    }

    fun keyboardLayout(): Int = AppSettings.getKeyboardLayout()

    fun setKeyboardLayout(layout: Int) {
        AppSettings.keyboardLayout = layout
        appPrefs.setKeyboardLayout(layout)
    }

    @JvmStatic
    val shared: AppSession
        get() = this

    /** Whether the month budget shows (the budget switch). */
    val isBudgetEnabled: Boolean
        get() = AppSettings.isBudgetOpen2()

    /**
     * Reads the same switch as isBudgetEnabled (isBudgetOpen2), while setBudgetSettle writes
     * AppSettings.budgetOpen and the stored budget flag.
     */
    fun budgetSettle(): Boolean = AppSettings.isBudgetOpen2()

    fun setBudgetSettle(on: Boolean) {
        AppSettings.budgetOpen = on
        appPrefs.setBudgetOpen(on)
    }

    fun expenseGreenIncomeRed(): Boolean = AppSettings.isExpenseGreenIncomeRed2()

    fun setExpenseGreenIncomeRed(on: Boolean) {
        AppSettings.expenseGreenIncomeRed = on
        appPrefs.setExpenseGreenIncomeRed(on)
    }

    /**
     * This switch and the ones below are kept only in app_session, never in AppSettings, and read
     * false until set.
     */
    fun soundEnabled(): Boolean = prefs.getBoolean("sound", false)

    fun setSound(on: Boolean) = prefs.edit().putBoolean("sound", on).apply()

    fun defaultRemark(): Boolean = prefs.getBoolean("default_remark", false)

    fun setDefaultRemark(on: Boolean) = prefs.edit().putBoolean("default_remark", on).apply()

    fun lastModifyDateEnabled(): Boolean = prefs.getBoolean("last_modify_date", false)

    fun setLastModifyDate(on: Boolean) = prefs.edit().putBoolean("last_modify_date", on).apply()

    fun homeClick2AssetEnabled(): Boolean = prefs.getBoolean("home_click_to_asset", false)

    fun setHomeClick2Asset(on: Boolean) = prefs.edit().putBoolean("home_click_to_asset", on).apply()
}
