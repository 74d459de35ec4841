/*
 * Builds the auto-bookkeeping "permissions and settings" screen. createBinding inflates the layout
 * into rootContainer, looks up thirteen child views, and fails fast if any is absent. initView
 * then gives each setting row its initial state and a listener object, and builds one styled,
 * partly clickable tip text. onResume re-reads the overlay and notification permissions, which the
 * user may change in system settings while away from this screen. The companion helper opens this
 * app's system details page.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import dalvivan.me.base.view.DecorationLeftTextView
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AccessibilityItemListener
import dalvivan.me.lightbookkeeping.AppDetailsListener
import dalvivan.me.lightbookkeeping.AutoBillSettingsBinding
import dalvivan.me.lightbookkeeping.AutoBillSettingsFactory
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.BatteryOptimizationListener
import dalvivan.me.lightbookkeeping.ColorResolver
import dalvivan.me.lightbookkeeping.DimensionUtils
import dalvivan.me.lightbookkeeping.ExcludeFromRecentsListener
import dalvivan.me.lightbookkeeping.IntentRouter
import dalvivan.me.lightbookkeeping.NotifyContentClickListener
import dalvivan.me.lightbookkeeping.NotifyTitleClickListener
import dalvivan.me.lightbookkeeping.NotifyTitleDataSettingsListener
import dalvivan.me.lightbookkeeping.OverlaySwitchListener
import dalvivan.me.lightbookkeeping.PermissionClickListener
import dalvivan.me.lightbookkeeping.R
import androidx.activity.result.ActivityResultLauncher
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder

class AutoAddBillSettingsActivity : BaseActivity5<AutoBillSettingsBinding>() {
    /**
     * Registered in a property initializer, so it exists before the activity starts; the Activity
     * Result API rejects registration after the STARTED state.
     */
    val resultLauncher: ActivityResultLauncher<Intent> = registerResultLauncher(ResultCallback(this, 9))

    /**
     * Every access goes through binding!!, so this runs only after createBinding has produced the
     * binding; a null binding throws NullPointerException here.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setupTitleBar(title = "权限与设置")

        // Gives the overlay switch its initial state from the system. onResume repeats this so the
        // switch stays current after the user returns.
        binding!!.floatingPermissionItem.setSwitchChecked(Settings.canDrawOverlays(this))
        binding!!.floatingPermissionItem.checkedChangeListener = OverlaySwitchListener(this, 1)
        binding!!.notificationPermissionItem.checkedChangeListener = AccessibilityItemListener(this, 1)

        binding!!.settingsHeader.text = ViewFactory.resolveText(this, "设置")

        // The switch mirrors the inherited settings value; ExcludeFromRecentsListener receives
        // later toggles.
        binding!!.excludeFromRecentsItem.setSwitchChecked(settings.excludeFromRecents)
        binding!!.excludeFromRecentsItem.checkedChangeListener = ExcludeFromRecentsListener(this, 0)

        binding!!.backgroundLockItem.setOnClickListener(BatteryOptimizationListener(this, 7))
        binding!!.autoStartItem.setTitle(ViewFactory.resolveText(this, "允许自启动"))
        binding!!.autoStartItem.setOnClickListener(FreeAmountClickListener(this, 8))
        binding!!.backgroundPopupItem.setTitle(ViewFactory.resolveText(this, "后台弹出界面"))
        binding!!.backgroundPopupItem.setOnClickListener(NotifyTitleDataSettingsListener(this, 1))

        binding!!.batteryOptimizationItem.setTitle(ViewFactory.resolveText(this, "忽略电池优化"))
        binding!!.batteryOptimizationItem.setOnClickListener(AppDetailsListener(this, 6))
        binding!!.limitItem.setOnClickListener(PermissionClickListener(this, 5))
        // Without LinkMovementMethod, the ClickableSpans added below would draw but never receive
        // taps.
        binding!!.settleTipText.movementMethod = LinkMovementMethod.getInstance()

        val tipView = binding!!.settleTipText
        val builder = SpannableStringBuilder("")
        val boldSpan = StyleSpan(Typeface.BOLD)
        // On the empty builder the length is 0. A length is never negative, so the guarded block
        // always runs and the bold range starts at 0.
        val boldStart = builder.length
        if (boldStart != -1) {
            builder.append("请务必点击以上设置，跳转系统设置中开启保活所需的设置")
            // EXCLUSIVE_EXCLUSIVE keeps the bold span from growing over text appended later. It
            // covers only this first sentence, from 0 to the builder's length right after it.
            builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Plain paragraphs separated by blank lines; no span covers them.
        builder
            .append("\n\n")
            .append("如果自动记账服务不生效，尝试关闭重新设置所有权限")

            .append("\n\n")
            .append("自动记账目前仅支持识别「简体中文」")

            .append("\n\n")
            .append("无障碍显示「此服务出现故障」\n")
            .append("直接关闭无障碍的开关，并重新打开一次，如果依然无效可尝试重启手机")

            .append("\n\n")
            .append("无障碍「受限制的设置，出于安全考虑，此设置目前不可用」\n")
            .append("如果显示未灰色，也先点击触发此提示，再前往系统应用设置详情，允许「受限制的设置」")

        // Two spans for one range: a link that calls ColorResolver.openUrl with a fixed URL and
        // false, and a fixed 12sp text size converted to pixels for this context.
        val referenceSpans = arrayOf(object : ClickableSpan() {
            override fun onClick(widget: View) {
                ColorResolver.openUrl(this@AutoAddBillSettingsActivity, "https://www.reference.example/8026/", false)
            }

            override fun updateDrawState(ds: TextPaint) {
                // use this to change the link color
                ds.color = ColorResolver.resolveColor(this@AutoAddBillSettingsActivity, R.attr.colorAccentPrimary)
                // this remove the underline
                ds.isUnderlineText = false
            }
        }, AbsoluteSizeSpan(DimensionUtils.spToPx(this, 12)))
        // The start is taken before "(参考)" is appended, so each span runs from here to the new end
        // of the builder.
        val referenceStart = builder.length
        if (referenceStart != -1) {
            builder.append("(参考)")
            // Every span covers the appended "(参考)" text
            for (span in referenceSpans) {
                builder.setSpan(span, referenceStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }

        // Appended after the reference spans were set; the exclusive span flags leave this text
        // unlinked and at normal size.
        builder
            .append("\n\n")
            .append("支付界面无法弹出自动记账面板\n")
            .append("前往 系统设置->支付安全检测/支付保险箱/支付安全->关闭此选项")

            .append("\n\n")
            .append("自动记账面板无法弹出输入法\n")
            .append("前往 系统设置->隐私保护->隐私输入模式->关闭此选项\n")

            .append("\n\n")
            .append("[EXTRA] For 手机发烧友\n")
            .append("检查已安装的模块是否有可以阻止App检测无障碍，如果有，请关闭它\n\n")

        // Drawn the same way as the reference link, but tapping it goes through
        // IntentRouter.openWebPage with a page title, not ColorResolver.openUrl.
        val faqSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val url = "https://wiki.bookkeeping.example/#/doc/pro/auto-bill-android?id=faq"
                IntentRouter.openWebPage("自动记账 - 常见问题", url)
            }

            override fun updateDrawState(ds: TextPaint) {
                // use this to change the link color
                ds.color = ColorResolver.resolveColor(this@AutoAddBillSettingsActivity, R.attr.colorAccentPrimary)
                // this remove the underline
                ds.isUnderlineText = false
            }
        }
        // Same pattern as the bold and reference ranges: capture the length, append, and span
        // exactly the appended text.
        val faqStart = builder.length
        if (faqStart != -1) {
            builder.append("更多详细自动记账常见问题")
            builder.setSpan(faqSpan, faqStart, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        // Assigned only after all spans are in place, so the TextView receives the finished text
        // in one assignment.
        tipView.text = builder

        // One provider object supplies descriptions for both notification rows, contentDesc here
        // and titleDesc further down.
        val provider = AutoBillSettingsFactory.create()
        binding!!.notifyContentItem.setTitleDescription(provider.contentDesc)
        binding!!.notifyContentItem.setOnClickListener(NotifyContentClickListener(this, 5))

        // The when has no else branch. Any value other than null, 1 or 2 leaves the row's
        // description as the layout set it.
        when (AutoBillConfig.instance.notifyTitleData) {
            null -> binding!!.notifyTitleDataItem.setDescription("无")
            1 -> binding!!.notifyTitleDataItem.setDescription("今日支出")
            2 -> binding!!.notifyTitleDataItem.setDescription("本月支出")
        }
        // backgroundPopupItem also uses NotifyTitleDataSettingsListener, with 1 as its second
        // argument where this row passes 0.
        binding!!.notifyTitleDataItem.setOnClickListener(NotifyTitleDataSettingsListener(this, 0))

        binding!!.notifyTitleItem.setTitleDescription(provider.titleDesc)
        binding!!.notifyTitleItem.setOnClickListener(NotifyTitleClickListener(this, 5))
    }

    /**
     * Only the overlay and notification switches are refreshed here. The notification switch gets
     * its state nowhere else in this class.
     */
    public override fun onResume() {
        super.onResume()
        binding!!.floatingPermissionItem.setSwitchChecked(Settings.canDrawOverlays(this))

        // NotificationManagerCompat gives one areNotificationsEnabled check for this app that does
        // not depend on the API level.
        val manager = NotificationManagerCompat.from(this)
        binding!!.notificationPermissionItem.setSwitchChecked(manager.areNotificationsEnabled())
    }

    /**
     * Inflates with attachToRoot false and then adds the view to rootContainer by hand. The
     * returned root is the inflated layout itself, which is then searched for the named children.
     */
    override fun createBinding(): AutoBillSettingsBinding {
        val container = rootContainer
        val view = layoutInflater.inflate(R.layout.auto_bill_settings_activity, container, false)
        container.addView(view)
        // Each cast is to a nullable type, so a missing view yields null for the checks below. A
        // view of the wrong type still throws ClassCastException.
        val floatingPermissionItem = ViewFinder.findChildView(view, R.id.itemAutoBillFloatingPermission) as CompositeItem?
        val notificationPermissionItem = ViewFinder.findChildView(view, R.id.itemAutoBillNotificationPermission) as CompositeItem?
        val batteryOptimizationItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsBattery) as CompositeItem?
        val backgroundLockItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsBgLock) as CompositeItem?
        val backgroundPopupItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsBgView) as CompositeItem?
        val excludeFromRecentsItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsHideBg) as CompositeItem?
        val limitItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsLimit) as CompositeItem?
        val autoStartItem = ViewFinder.findChildView(view, R.id.itemAutoBillSettingsSelfRun) as CompositeItem?
        val notifyContentItem = ViewFinder.findChildView(view, R.id.itemNotifyContent) as CompositeItem?
        val notifyTitleItem = ViewFinder.findChildView(view, R.id.itemNotifyTitle) as CompositeItem?
        val notifyTitleDataItem = ViewFinder.findChildView(view, R.id.itemNotifyTitleData) as CompositeItem?
        val settingsHeader = ViewFinder.findChildView(view, R.id.itemSettingsHeader) as DecorationLeftTextView?
        val settleTipText = ViewFinder.findChildView(view, R.id.tvAutoBillSettleTip) as TextView?
        if (floatingPermissionItem == null) {
            // The checks run in a fixed order, so only the first missing view is reported. The
            // message gives its resource name, not the numeric ID.
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillFloatingPermission)}")
        }
        if (notificationPermissionItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillNotificationPermission)}")
        }
        if (batteryOptimizationItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsBattery)}")
        }
        if (backgroundLockItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsBgLock)}")
        }
        if (backgroundPopupItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsBgView)}")
        }
        if (excludeFromRecentsItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsHideBg)}")
        }
        if (limitItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsLimit)}")
        }
        if (autoStartItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemAutoBillSettingsSelfRun)}")
        }
        if (notifyContentItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemNotifyContent)}")
        }
        if (notifyTitleItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemNotifyTitle)}")
        }
        if (notifyTitleDataItem == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemNotifyTitleData)}")
        }
        if (settingsHeader == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.itemSettingsHeader)}")
        }
        if (settleTipText == null) {
            throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.tvAutoBillSettleTip)}")
        }
        // The layout root must be a SmartRefreshLayout, or this cast throws ClassCastException
        // before the binding is built.
        return AutoBillSettingsBinding(
            view as SmartRefreshLayout,
            floatingPermissionItem,
            notificationPermissionItem,
            batteryOptimizationItem,
            backgroundLockItem,
            backgroundPopupItem,
            excludeFromRecentsItem,
            limitItem,
            autoStartItem,
            notifyContentItem,
            notifyTitleItem,
            notifyTitleDataItem,
            settingsHeader,
            settleTipText,
        )
    }

    companion object {
        @JvmStatic
        fun openAppDetailsSettings(activity: AutoAddBillSettingsActivity) {
            // The action string equals Settings.ACTION_APPLICATION_DETAILS_SETTINGS, and the
            // "package:" URI selects this app's page.
            val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
            intent.data = Uri.parse("package:" + activity.packageName)
            // Started from the given activity. If no app handles the intent, startActivity throws
            // ActivityNotFoundException, which this method does not catch.
            activity.startActivity(intent)
        }
    }
}
