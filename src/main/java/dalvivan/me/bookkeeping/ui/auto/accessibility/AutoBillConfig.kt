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

    companion object {
        val apps: Apps get() = Apps

        /** The stored config, read afresh. */
        @JvmStatic
        fun get(): AutoBillConfig = Store.load()

        private fun defaultApps(): MutableList<AppEntry> = mutableListOf(
            AppEntry("com.tencent.mm", "微信"),
            AppEntry("com.eg.android.AlipayGphone", "支付宝")
        )
    }
}
