/*
 * Shows the auto-bookkeeping settings screen and keeps its trial and permission state in step with
 * the accessibility service. createBinding inflates the layout into the base activity's container
 * and builds the binding. setupView then wires each list item to its listener. updateAutoBillState
 * and onResume recompute the enable switch and the trial tip from UserState and AutoBillConfig.
 * The enable switch is checked only when both accessibility access and the overlay permission are
 * granted, and it is forced off once the trial has expired; every method reads binding with !!, so
 * binding must already be set when they run.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import dalvivan.me.base.view.listitem.CompositeItem
import dalvivan.me.lightbookkeeping.AccessibilityPermission
import dalvivan.me.lightbookkeeping.ActivityClickListener
import dalvivan.me.lightbookkeeping.AutoBillBinding
import dalvivan.me.lightbookkeeping.BaseActivity5
import dalvivan.me.lightbookkeeping.ButtonClickListener
import dalvivan.me.lightbookkeeping.CalendarFactory
import dalvivan.me.lightbookkeeping.ConfigSwitchListener
import dalvivan.me.lightbookkeeping.CustomAppsClickListener
import dalvivan.me.lightbookkeeping.DebugInfoProvider
import dalvivan.me.lightbookkeeping.DrawableIds
import dalvivan.me.lightbookkeeping.HelpClickListener
import dalvivan.me.lightbookkeeping.HelpIconListener
import dalvivan.me.lightbookkeeping.LayoutIds
import dalvivan.me.lightbookkeeping.LogClickListener
import dalvivan.me.lightbookkeeping.OverlaySwitchListener
import dalvivan.me.lightbookkeeping.StringDecoder
import dalvivan.me.lightbookkeeping.StringIds
import dalvivan.me.lightbookkeeping.SwitchChangeListener2
import dalvivan.me.lightbookkeeping.ToastUtils
import dalvivan.me.lightbookkeeping.TrialClickListener
import dalvivan.me.lightbookkeeping.UserState
import dalvivan.me.lightbookkeeping.ViewFactory
import dalvivan.me.lightbookkeeping.ViewFinder
import dalvivan.me.lightbookkeeping.ViewIds
import dalvivan.me.lightbookkeeping.ViewUtils

/**
 * 自动记账设置页面
 */
@Route(path = "/bkp/ABAct")
class AutoAddBillAccessibilityActivity : BaseActivity5<AutoBillBinding>() {

    @SuppressLint("SetTextI18n")
    override fun setupView(savedInstanceState: Bundle?) {
        initToolbar(StringIds.auto_bill_title)
        setRightIcon(DrawableIds.ic_question_help, HelpIconListener(1))

        // A logged-out user gets a toast and finish(), but finish() does not return from this
        // method, so the remaining setup still runs; the coroutine below re-checks login, so the
        // trial refresh is skipped for that user.
        if (!UserState.isLoggedIn()) {
            ToastUtils.showToast(this, StringDecoder.decode(1, "6K+35YWI55m75b2V"))
            finish()
        }

        // Logged-in users who are not verified get their trial date refreshed through
        // AutoBillConfig. On success the switch and tip are recomputed; on failure the screen
        // shows a network message and closes.
        lifecycleScope.launch {
            if (UserState.isLoggedIn() && !UserState.isVerified()) {
                val config = AutoBillConfig.get()
                if (config.flushTrialDate()) {
                    updateAutoBillState(this@AutoAddBillAccessibilityActivity)
                } else {
                    ToastUtils.showToast(this@AutoAddBillAccessibilityActivity, "无法验证会员，请检查网络")
                    finish()
                }
            }
        }
        // Applies the switch and tip state at once for every user, independent of the coroutine
        // above, which reapplies it only after a successful refresh.
        updateAutoBillState(this)

        // Debug details appear only when the launching intent carries SHOW_AUTO_BILL_DEBUG_INFO
        // set to true; a missing extra defaults to false.
        if (intent.getBooleanExtra("SHOW_AUTO_BILL_DEBUG_INFO", false)) {
            CalendarFactory.showDebugInfo(this, DebugInfoProvider.getDebugInfo())
        }

        // The enable switch's checked state comes from updateAutoBillState, not from here; a call
        // from the coroutine that runs after this line finds the listener already attached.
        binding!!.itemAutoBillEnable.onCheckedChangeListener = OverlaySwitchListener(this, 0)
        // The stored enhance mode is applied before the listener is attached, so this initial
        // value is not passed to SwitchChangeListener2; the log switch below follows the same
        // order.
        binding!!.itemAutoBillEnhance.setSwitchChecked(settings.autoBillEnhanceMode)
        binding!!.itemAutoBillEnhance.onCheckedChangeListener = SwitchChangeListener2(this, 2)
        binding!!.itemAutoBillSettings.setTitle(
            ViewFactory.resolveText(
                this,
                "权限与设置"
            )
        )
        binding!!.itemAutoBillSettings.setOnClickListener(ActivityClickListener(this, 5))
        // Shows the number of configured apps; a null apps list counts as 0, so the description
        // reads "0".
        binding!!.itemCustomApps.setDescription((AutoBillConfig.get().apps?.size ?: 0).toString())
        binding!!.itemCustomApps.setOnClickListener(CustomAppsClickListener(this, 4))

        binding!!.itemAutoBillRecord.setOnClickListener(TrialClickListener(this, 1))
        binding!!.itemAutoMap.setOnClickListener(ButtonClickListener(this, 0))
        binding!!.itemAutoTutorial.setTitle(ViewFactory.resolveText(this, "使用教程/常见问题"))
        binding!!.itemAutoTutorial.setOnClickListener(HelpClickListener(1))
        binding!!.itemAutoBillLog.setOnClickListener(LogClickListener(this, 7))
        binding!!.itemAutoBillLog.setSwitchChecked(AutoBillConfig.get().logEnable)
        binding!!.itemAutoBillLog.onCheckedChangeListener = ConfigSwitchListener(0)

        binding!!.itemAutoDefault.setOnClickListener(ToggleClickListener(0))
        binding!!.itemUrlScheme.setOnClickListener(ItemClickListener(2))

        binding!!.itemAutoBillContact.setOnClickListener(ButtonClickListener(this, 1))
        binding!!.itemAutoBillTemp.setOnClickListener(HelpClickListener(2))
    }

    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun updateAutoBillState(activity: AutoAddBillAccessibilityActivity) {
            // When the accessibility service is enabled, the tip is shown and the switch follows
            // isOverlayPermissionGranted. The early return skips everything after it, including
            // the click listener at the end, so the tip gets that listener only in the other
            // branch.
            if (UserState.isAccessibilityServiceEnabled()) {
                ViewUtils.show(activity.binding!!.tvTrailDateTip)
                activity.binding!!.itemAutoBillEnable.setSwitchChecked(activity.isOverlayPermissionGranted())
                return
            } else {
                ViewUtils.hide(activity.binding!!.tvTrailDateTip)
                // 试用已到期
                if (AutoBillConfig.get().isTrialExpired()) {
                    // With an expired trial the tip text is set, a "kill" message is broadcast,
                    // and the switch is forced off whatever permissions are granted.
                    activity.binding!!.tvTrailDateTip.text =
                        StringDecoder.decode(1, "6Ieq5Yqo6K6w6LSm6K+V55So5bey5Yiw5pyf")
                    // 通知无障碍服务停止
                    activity.sendBroadcast(Intent("dalvivan.me.ACTION_AUTO_MESSAGE").apply {
                        putExtra("data", "kill")
                        // setPackage limits delivery of this broadcast to receivers inside this
                        // app's own package.
                        setPackage(activity.packageName)
                    })
                    activity.binding!!.itemAutoBillEnable.setSwitchChecked(false)
                } else {
                    // 试用期还未到期
                    val key = StringDecoder.decode(1, "5Ymp5L2Z6K+V55So5pe26ZW/77ya")
                    // The text is the decoded prefix followed by remainTrialDays() and the 天
                    // suffix; for example, 3 remaining days gives the prefix plus "3天".
                    activity.binding!!.tvTrailDateTip.text =
                        "$key${AutoBillConfig.get().remainTrialDays()}天"
                    activity.binding!!.itemAutoBillEnable.setSwitchChecked(activity.isOverlayPermissionGranted())
                }
            }

            activity.binding!!.tvTrailDateTip.setOnClickListener(TrialClickListener(activity, 0))
        }
    }

    /**
     * Both checks must pass: accessibility granted through AccessibilityPermission, and the system
     * overlay permission from Settings.canDrawOverlays; if either is missing the result is false.
     */
    fun isOverlayPermissionGranted(): Boolean =
        AccessibilityPermission.isAccessibilityGranted(this) && Settings.canDrawOverlays(this)

    override fun onResume() {
        super.onResume()
        // Recounts the configured apps on every resume, so the description matches the current
        // AutoBillConfig after returning from other screens.
        binding!!.itemCustomApps.setDescription((AutoBillConfig.get().apps?.size ?: 0).toString())
        // Repeats the switch logic of updateAutoBillState without touching the tip text, the
        // broadcast or the tip's click listener, so here an expired trial only turns the switch
        // off.
        if (UserState.isAccessibilityServiceEnabled()) {
            ViewUtils.show(binding!!.tvTrailDateTip)
            binding!!.itemAutoBillEnable.setSwitchChecked(isOverlayPermissionGranted())
        } else {
            if (AutoBillConfig.get().isTrialExpired()) {
                binding!!.itemAutoBillEnable.setSwitchChecked(false)
            } else {
                // 试用期还未到期
                binding!!.itemAutoBillEnable.setSwitchChecked(isOverlayPermissionGranted())
            }
        }
    }

    override fun createBinding(): AutoBillBinding {
        val group = contentContainer
        // Inflated with attachToRoot false and then added to contentContainer by hand, so view is
        // the layout's own root rather than the container.
        val view = layoutInflater.inflate(LayoutIds.auto_bill_activity, group, false)
        group.addView(view)
        // 逐个查找必需的视图，缺失时抛出异常并带上对应的资源名
        var id = ViewIds.itemAutoBillContact
        run {
            val itemAutoBillContact = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillEnable
            val itemAutoBillEnable = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillEnhance
            val itemAutoBillEnhance = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillLog
            val itemAutoBillLog = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillRecord
            val itemAutoBillRecord = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillSettings
            val itemAutoBillSettings = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoBillTemp
            val itemAutoBillTemp = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoDefault
            val itemAutoDefault = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoMap
            val itemAutoMap = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemAutoTutorial
            val itemAutoTutorial = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemCustomApps
            val itemCustomApps = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.itemUrlScheme
            val itemUrlScheme = ViewFinder.findChildViewById<CompositeItem>(view, id) ?: return@run
            id = ViewIds.tvAutoBillContactDev
            // The two TextViews looked up here must exist but are not kept; among the text views,
            // AutoBillBinding receives only tvTrailDateTip.
            ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvAutoBillEnableTip
            ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            id = ViewIds.tvTrailDateTip
            val tvTrailDateTip = ViewFinder.findChildViewById<TextView>(view, id) ?: return@run
            // The root view is cast to SmartRefreshLayout, so a layout whose root has another type
            // throws ClassCastException here rather than the NullPointerException below.
            return AutoBillBinding(
                view as SmartRefreshLayout,
                itemAutoBillContact,
                itemAutoBillEnable,
                itemAutoBillEnhance,
                itemAutoBillLog,
                itemAutoBillRecord,
                itemAutoBillSettings,
                itemAutoBillTemp,
                itemAutoDefault,
                itemAutoMap,
                itemAutoTutorial,
                itemCustomApps,
                itemUrlScheme,
                tvTrailDateTip
            )
        }
        // Reached only if some lookup failed. For example, a missing itemAutoBillLog leaves id at
        // ViewIds.itemAutoBillLog, and getResourceName returns its package:type/entry name for the
        // message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
