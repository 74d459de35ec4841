package dalvivan.me.bookkeeping.ui.auto.accessibility

import com.google.gson.Gson
import com.tencent.mmkv.MMKV

/**
 * The auto-bill settings, kept as one JSON value in the app's MMKV store beside its other
 * settings. The screens read a copy with get(), change it and hand it to Store.save.
 */
class AutoBillConfig {

    /** The apps whose screens the service reads; null until the list is first saved. */
    var apps: MutableList<AppEntry>? = null

    /** The asset a recognised bill is paid from by default; -1 is none. */
    var defaultAsset: Long = -1L

    /** The categories a recognised expense and income take by default; -1 is none. */
    var defaultCategoryExpense: Long = -1L
    var defaultCategoryIncome: Long = -1L

    /** Whether a recognised bill's remark is filled by default. */
    var defaultRemark: Boolean = false

    /** What the notification's title adds: null nothing, 1 today's spending, 2 this month's. */
    var notifyTitleData: Int? = null

    /** The notification's title and text as the user set them; null keeps the default. */
    var notifyTitle: String? = null
    var notifyContent: String? = null

    /** Whether the service writes each bill it reads to the auto-bill log. */
    var logEnable: Boolean = false

    /** Whether the free trial is over; no trial is given (see flushTrialDate), so it always is. */
    fun isTrialExpired(): Boolean = remainTrialDays() <= 0

    /** The whole days left of the trial: none, as no trial server gives one. */
    fun remainTrialDays(): Long = 0

    /**
     * Brings the trial up to date with the app's server. No trial server can be had here, so, as a
     * trial check stays in force, the answer is always a refusal: no trial starts.
     */
    suspend fun flushTrialDate(): Boolean = false

    /** The packages of the enabled apps, the ones that the service watches. */
    fun appPackages(): List<String>? = (apps ?: defaultApps()).filter { it.enabled }.map { it.packageName }

    /** One app that auto bookkeeping can recognise; only enabled apps are watched. */
    data class AppEntry(val packageName: String, val name: String, var enabled: Boolean = true) {
        companion object {
            /** The apps watched while the screen is locked: no app is marked apart, so the enabled ones. */
            fun lockedApps(): List<AppEntry> = Apps.getItems().filter { it.enabled }
        }
    }

    /** Writes a config to the store. */
    object Store {
        private const val KEY = "auto_bill_config"

        @JvmStatic
        fun save(config: AutoBillConfig) {
            MMKV.defaultMMKV()!!.encode(KEY, Gson().toJson(config))
        }

        fun load(): AutoBillConfig {
            val json = MMKV.defaultMMKV()!!.decodeString(KEY, null)
            return json?.let { Gson().fromJson(it, AutoBillConfig::class.java) } ?: AutoBillConfig()
        }
    }

    /** The configured apps, the supported ones in their first state until the list is saved. */
    object Apps {
        fun getItems(): List<AppEntry> = get().apps ?: defaultApps()
    }

    /** The config that one screen edits: a copy read afresh from the store. */
    object Instance {
        fun get(): AutoBillConfig = Store.load()
    }

    companion object {
        val apps: Apps get() = Apps
        val instanceHolder: Instance get() = Instance

        val config: Companion get() = this
        val instance: AutoBillConfig get() = Store.load()

        /** The stored config, read afresh. */
        @JvmStatic
        fun get(): AutoBillConfig = Store.load()

        fun settings(): AutoBillConfig = Store.load()

        /**
         * The pause/start state that the notification's button flips. The notification reads true
         * as running (its text stays and its button offers to pause), so a fresh install runs.
         */
        var isPaused: Boolean
            get() = MMKV.defaultMMKV()!!.decodeBool("auto_bill_running", true)
            set(value) {
                MMKV.defaultMMKV()!!.encode("auto_bill_running", value)
            }

        /** Whether the service turns screens into bills: not while paused from the notification. */
        val enabled: Boolean get() = isPaused

        private fun defaultApps(): MutableList<AppEntry> = mutableListOf(
            AppEntry("com.tencent.mm", "微信"),
            AppEntry("com.eg.android.AlipayGphone", "支付宝")
        )
    }
}
