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

    /** One app that auto bookkeeping can recognise; only enabled apps are watched. */
    data class AppEntry(val packageName: String, val name: String, var enabled: Boolean = true)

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

        /** The stored config, read afresh. */
        @JvmStatic
        fun get(): AutoBillConfig = Store.load()

        private fun defaultApps(): MutableList<AppEntry> = mutableListOf(
            AppEntry("com.tencent.mm", "微信"),
            AppEntry("com.eg.android.AlipayGphone", "支付宝")
        )
    }
}
