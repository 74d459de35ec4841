package dalvivan.me.lightbookkeeping

import android.accessibilityservice.AccessibilityService
import android.content.Context
import android.content.Intent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.Toast
import com.tencent.mmkv.MMKV
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig
import dalvivan.me.bookkeeping.ui.auto.accessibility.BillEditData
import dalvivan.me.bookkeeping.ui.auto.accessibility.BillSettleActivity
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

/** The notification's icon, title and text, and the same texts as the settings page shows them. */
class AutoBillSettingsTexts(val icon: Int, val title: String, val text: String) {
    val titleDesc: String get() = title
    val contentDesc: String get() = text
}

/** The notification's texts from the auto-bill config: the user's own, else the defaults. */
object AutoBillSettingsFactory {
    const val DEFAULT_TITLE = "自动记账"
    const val DEFAULT_CONTENT = "自动记账服务运行中"

    fun create(): AutoBillSettingsTexts {
        val config = AutoBillConfig.get()
        return AutoBillSettingsTexts(
            R.drawable.app_launch_icon,
            config.notifyTitle ?: DEFAULT_TITLE,
            config.notifyContent ?: DEFAULT_CONTENT
        )
    }
}

/** The notification channel of the auto-bill service. */
class NotifyChannelConfig(val id: String)

val notifyChannel = NotifyChannelConfig("auto-bill")

fun currentYear(): Int = CalendarProvider.currentYear()

/** Said once the service connects while the enhance mode is on. */
object DummyTipHelper {
    fun show(enhanceMode: Boolean) {
        if (enhanceMode) {
            Toast.makeText(YiYuApp.getInstance(), "自动记账增强模式已开启", Toast.LENGTH_SHORT).show()
        }
    }
}

/** Named switches that turn a feature off; none is off unless its key is set. */
object FeatureSwitches {
    fun isDisabled(name: String): Boolean = MMKV.defaultMMKV()!!.decodeBool("feature_disabled_$name", false)
}

/** Whether the word segmenter has been set up in this process. */
object JiebaState {
    @JvmField
    var initialized = false
}

/**
 * The last bill read from a pay-result screen. The screen sends many events while it stays up, and
 * each reads the same bill: it is taken once, and again only after the screen has gone.
 */
object ParseCache {
    /** Set to let the next event pass unread. */
    @JvmField
    var skipEvent = false

    private var lastBill: BillRecord? = null

    /**
     * Takes a recognised bill: kept aside in the captured-bill list while that feature is on, else
     * opened on the settle page to be saved.
     */
    @Suppress("UNUSED_PARAMETER")
    fun showAutoBillInfo(
        service: AccessibilityService, context: Context, needConfirm: Boolean, isCredit: Boolean,
        asset: Any?, category: Any?, book: Any?, billInfo: BillRecord
    ) {
        if (billInfo == lastBill) return
        lastBill = billInfo
        // The page's log switch: each bill read is written to the auto-bill log.
        if (AutoBillConfig.get().logEnable) {
            ErrorLogger.log("${billInfo.time} ${billInfo.source} ${billInfo.amount.formatAmount()} ${billInfo.remark}")
        }
        val preferences = AppPreferencesHolder.preferences ?: dalvivan.me.base.core.AppPreferences()
        if (preferences.autoBillTempEnable) {
            BillTempStore.add(billInfo)
        } else {
            context.startActivity(
                Intent(context, BillSettleActivity::class.java)
                    .putExtra(BillSettleActivity.KEY_BILL_EDIT_DATA, BillEditData(billInfo))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }

    /** The pay-result screen has gone: its bill may be read again when it comes back. */
    fun dismissAutoBillInfo() {
        lastBill = null
    }
}

/**
 * Reads a bill off the screen that the service sees: a pay-result page of an app of the auto-bill
 * list that is turned on. The page's texts are read in order; a page that says the payment went
 * through and shows an amount with a currency sign is a bill: an expense of that amount, at this
 * minute, from that app. The payee (the text just before the amount) becomes the remark where the
 * default remark is on, and the category mapped to the payee on the auto-map page, else the default
 * expense category, is filled in. In AI mode the texts go to the app server's AI instead.
 */
object AutoBillInfoFinder {
    /** The words that mark a finished payment on each app's result page. */
    private val successWords = mapOf(
        "com.tencent.mm" to listOf("支付成功"),
        "com.eg.android.AlipayGphone" to listOf("支付成功", "付款成功")
    )

    private val amountPattern = Regex("^[-]?[¥￥]\\s*([0-9][0-9,]*(?:\\.[0-9]{1,2})?)$")

    @Suppress("UNUSED_PARAMETER")
    suspend fun find(node: AccessibilityNodeInfo, isWindowStateChanged: Boolean, eventClassName: String): BillRecord? {
        val packageName = node.packageName?.toString() ?: return null
        val app = AutoBillConfig.apps.getItems().firstOrNull { it.packageName == packageName && it.enabled } ?: return null
        val words = successWords[packageName] ?: return null
        val texts = ArrayList<String>()
        collectTexts(node, texts)
        if (texts.none { it in words }) return null
        // AI mode: the screen's texts are read by the app server's AI instead of by the rules below.
        if ((AppPreferencesHolder.preferences ?: dalvivan.me.base.core.AppPreferences()).aIMode) {
            return withContext(Dispatchers.IO) { AutoBillAiProcessor.generateAutoBill(texts) }
        }
        val amountIndex = texts.indexOfFirst { amountPattern.matches(it) }
        if (amountIndex < 0) return null
        val amount = amountPattern.find(texts[amountIndex])!!.groupValues[1].replace(",", "").toDouble()
        val payee = texts.take(amountIndex).lastOrNull { it !in words }
        val config = AutoBillConfig.get()
        // A payee mapped on the auto-map page (or at its first settle) takes its category, else the default one.
        val mapped = payee?.let { AutoMapStore.find(it) }?.key?.categoryId?.takeUnless { it == -1 }?.toLong()
        val category = (mapped ?: config.defaultCategoryExpense).takeUnless { it == -1L }?.let { id ->
            GlobalContext.get().get<YiYuDatabase>().recordCategoryDao.getCategoryById(id.toInt())?.name
        }
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date())
        val remark = if (config.defaultRemark) payee ?: "" else ""
        return BillRecord(0, category, null, time, amount, 0.0, remark, app.name)
    }

    private fun collectTexts(node: AccessibilityNodeInfo, into: MutableList<String>) {
        node.text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let { into.add(it) }
        for (i in 0 until node.childCount) {
            node.getChild(i)?.let { collectTexts(it, into) }
        }
    }
}
