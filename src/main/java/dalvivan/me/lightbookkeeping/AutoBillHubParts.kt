package dalvivan.me.lightbookkeeping

import dalvivan.me.bookkeeping.ui.batchedit.BillBatchEditActivity
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.ui.NormalLogAct
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAccessibilityActivity
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillSupportAppsActivity
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillTempActivity
import dalvivan.me.bookkeeping.ui.auto.accessibility.service.AutoBillAccessibilityService

/** The auto-bill page's views. */
class AutoBillBinding(
    private val rootView: SmartRefreshLayout,
    @JvmField val itemAutoBillContact: CompositeItem,
    @JvmField val itemAutoBillEnable: CompositeItem,
    @JvmField val itemAutoBillEnhance: CompositeItem,
    @JvmField val itemAutoBillLog: CompositeItem,
    @JvmField val itemAutoBillRecord: CompositeItem,
    @JvmField val itemAutoBillSettings: CompositeItem,
    @JvmField val itemAutoBillTemp: CompositeItem,
    @JvmField val itemAutoDefault: CompositeItem,
    @JvmField val itemAutoMap: CompositeItem,
    @JvmField val itemAutoTutorial: CompositeItem,
    @JvmField val itemCustomApps: CompositeItem,
    @JvmField val itemUrlScheme: CompositeItem,
    @JvmField val tvTrailDateTip: TextView
) : androidx.viewbinding.ViewBinding {
    override fun getRoot(): View = rootView
}

/** The auto-bill tutorial and its questions, on the web. */
internal const val AUTO_BILL_TUTORIAL_URL = "https://wiki.bookkeeping.example/#/doc/pro/auto-bill-android"

/** Whether the system has the auto-bill service among its enabled accessibility services. */
object AccessibilityPermission {
    fun isAccessibilityGranted(context: Context): Boolean {
        val enabled = Settings.Secure.getString(context.contentResolver, Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES) ?: return false
        val service = ComponentName(context, AutoBillAccessibilityService::class.java)
        return enabled.split(':').any { ComponentName.unflattenFromString(it) == service }
    }
}

/**
 * The signed-in user as the auto-bill page sees it. A member (VIP) is verified and needs no trial:
 * the page's first branch, which the code names after the service, is the member's.
 */
object UserState {
    fun isLoggedIn(): Boolean = UserSession.isLoggedIn

    fun isVerified(): Boolean = UserSession.isVipUser

    fun isAccessibilityServiceEnabled(): Boolean = isVerified()
}

/** What the debug extra shows: the device and the service's state. */
object DebugInfoProvider {
    fun getDebugInfo(): String {
        val context = dalvivan.me.base.core.YiYuApp.getInstance()
        return "Android ${Build.VERSION.RELEASE} (${Build.VERSION.SDK_INT}), ${Build.MANUFACTURER} ${Build.MODEL}\n" +
            "accessibility: ${AccessibilityPermission.isAccessibilityGranted(context)}\n" +
            "overlay: ${Settings.canDrawOverlays(context)}\n" +
            "apps: ${AutoBillConfig.get().appPackages()}"
    }
}

/** The page's opening of the system settings where the service and the overlay are allowed. */
private fun openSystemSettings(activity: Activity, action: String) {
    val intent = Intent(action)
    if (action == Settings.ACTION_MANAGE_OVERLAY_PERMISSION) intent.data = Uri.parse("package:" + activity.packageName)
    activity.startActivity(intent)
}

/**
 * The switches that send to system settings: on the auto-bill page (0) the service's switch goes to
 * the accessibility settings, or to the overlay permission once the service is allowed; on the
 * settings page (1) the overlay switch goes to the overlay permission.
 */
class OverlaySwitchListener(private val activity: Activity, private val kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        if (!pressed) return
        if (kind == 0 && !AccessibilityPermission.isAccessibilityGranted(activity) || kind == 0 && !checked) {
            openSystemSettings(activity, Settings.ACTION_ACCESSIBILITY_SETTINGS)
        } else {
            openSystemSettings(activity, Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        }
    }
}

/** The enhance mode's switch: saved, and read by the service when it connects. */
class SwitchChangeListener2(private val activity: BaseActivity5<*>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        activity.settings.autoBillEnhanceMode = checked
    }
}

/** The log switch: saved in the auto-bill config, which the service reads for each bill. */
class ConfigSwitchListener(@Suppress("UNUSED_PARAMETER") kind: Int) : (Boolean, Boolean) -> Unit {
    override fun invoke(pressed: Boolean, checked: Boolean) {
        val config = AutoBillConfig.get()
        config.logEnable = checked
        AutoBillConfig.Store.save(config)
    }
}

/** The apps row opens the list of apps that the service reads. */
class CustomAppsClickListener(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, AutoAddBillSupportAppsActivity::class.java))
    }
}

/** The help icon of the title bar opens the tutorial. */
class HelpIconListener(@Suppress("UNUSED_PARAMETER") kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = WebNavigator.openUrl("自动记账", AUTO_BILL_TUTORIAL_URL)
}

/**
 * The help clicks. On the auto-bill page the tutorial row (1) opens the tutorial and the kept-bills
 * row (2) the captured bills; made with the batch-edit page, its title bar's help icon shows the help.
 */
class HelpClickListener private constructor(private val kind: Int, private val batchEdit: BillBatchEditActivity?) :
    View.OnClickListener, (View) -> Unit {
    constructor(kind: Int) : this(kind, null)
    constructor(activity: BillBatchEditActivity, kind: Int) : this(kind, activity)

    override fun onClick(v: View) = invoke(v)

    override fun invoke(v: View) {
        val activity = batchEdit
        when {
            activity != null -> DialogHelper.showConfirmDialog(activity, activity.getString(R.string.record_batch_edit_help)) {}
            kind == 2 -> v.context.startActivity(Intent(v.context, AutoBillTempActivity::class.java))
            else -> WebNavigator.openUrl("自动记账", AUTO_BILL_TUTORIAL_URL)
        }
    }
}

/**
 * The trial tip (0) offers membership; the record row (1) shows the auto-bill log, where the
 * bills that the service read are written.
 */
class TrialClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            ARouter.getInstance().build("/us/VCAct").navigation(activity)
        } else {
            activity.startActivity(Intent(activity, NormalLogAct::class.java).putExtra("KEY_LOG_TYPE", LogType.AUTO_BILL))
        }
    }
}

/** The log row opens the auto-bill log. */
class LogClickListener(private val activity: Activity, @Suppress("UNUSED_PARAMETER") kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivity(Intent(activity, NormalLogAct::class.java).putExtra("KEY_LOG_TYPE", LogType.AUTO_BILL))
    }
}

/** The auto-map row (0) opens the mappings; the contact row (1) writes to the developer. */
class ButtonClickListener(private val activity: Activity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // The auto-map row opens the auto-map page.
        if (kind == 0) {
            activity.startActivity(Intent(activity, dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAutoMapActivity::class.java))
        }
        if (kind == 1) {
            val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, "自动记账")
            if (mail.resolveActivity(activity.packageManager) != null) activity.startActivity(mail)
        }
    }
}
