/*
 * Runs an accessibility service that watches window-state and content-change events from a
 * configured set of app packages and passes the active window's node tree to AutoBillInfoFinder,
 * showing or dismissing a bill prompt through ParseCache depending on whether a bill is found. The
 * service acts as its own LifecycleOwner: CREATED in onCreate, STARTED in onServiceConnected, and
 * STOPPED then DESTROYED in onDestroy. Parsing runs in that lifecycle's coroutine scope, so work
 * still pending is cancelled on destroy. A broadcast receiver registered on connect lets other
 * components toggle the foreground notification, refresh the watched package list or disable the
 * service.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility.service

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.AccessibilityServiceInfo
import android.app.KeyguardManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import android.view.KeyEvent
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.coroutineScope
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import io.github.jieba.JiebaSegmenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig
import dalvivan.me.bookkeeping.ui.auto.accessibility.notify.AutoBillNotificationManager
import dalvivan.me.lightbookkeeping.AppLogger
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.AutoBillInfoFinder
import dalvivan.me.lightbookkeeping.AutoBillSettingsFactory
import dalvivan.me.lightbookkeeping.DummyTipHelper
import dalvivan.me.lightbookkeeping.FeatureSwitches
import dalvivan.me.lightbookkeeping.JiebaState
import dalvivan.me.lightbookkeeping.ParseCache
import dalvivan.me.lightbookkeeping.AutoBillReceiverRegistrar as ReceiverRegistrar

class AutoBillAccessibilityService : AccessibilityService(), LifecycleOwner, ViewModelStoreOwner {

    /**
     * Class name from the most recent window-state-change event. Content-change events carry the
     * class of the changed view, so this field supplies the page identity passed to the finder.
     */
    private var currentEventPageClassName: String? = null

    /**
     * Starts false and is set to true only by the first ACTION_USER_PRESENT broadcast, so that
     * unlock refresh of the package list happens once per service instance.
     */
    private var isDeviceLocked: Boolean = false

    private var registry: LifecycleRegistry = LifecycleRegistry(this)

    private var isMMKVInitialized = false

    private var viewModelStoreInstance: ViewModelStore? = null

    override fun getLifecycle(): Lifecycle = registry

    /**
     * Creates the store lazily on first request; lifecycleDestroy clears it only if it was ever
     * created.
     */
    override fun getViewModelStore(): ViewModelStore {
            if (viewModelStoreInstance == null) {
                viewModelStoreInstance = ViewModelStore()
            }
            return viewModelStoreInstance!!
        }

    /**
     * Handles system broadcasts (unlock, date change) first, then a command string in the "data"
     * extra, so one intent can trigger both.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.getStringExtra("data")
            val unlockEvent = intent.action == Intent.ACTION_USER_PRESENT
            if (unlockEvent && !isDeviceLocked) {
                // Reading serviceInfo, mutating it and assigning it back is what pushes the new
                // package filter to the system; mutating without the setter would have no effect.
                serviceInfo = serviceInfo.also {
                    it.packageNames = getSupportAppPackageList()
                }
                isDeviceLocked = true
            } else if (intent.action == Intent.ACTION_DATE_CHANGED) {
                foregroundNotification(removeNotification = false)
            }
            if (action.isNullOrBlank()) {
                return
            }
            when (action) {
                "notify_hide" -> {
                    foregroundNotification(removeNotification = true)
                }

                "notify" -> {
                    foregroundNotification(removeNotification = false)
                }

                "apps" -> {
                    serviceInfo = serviceInfo.also {
                        it.packageNames = getSupportAppPackageList()
                    }
                }

                "kill" -> {
                    disableSelf()
                }
            }
        }
    }

    /**
     * The settings are rebuilt on every call, so notification content reflects the current
     * configuration each time it is shown or removed.
     */
    private fun foregroundNotification(removeNotification: Boolean) {
        val settings = AutoBillSettingsFactory.create()
        AutoBillNotificationManager.runForegroundNotification(
            this,
            this,
            settings,
            removeNotification
        )
    }

    /**
     * While the keyguard is locked, only the locked-app entries are watched. Otherwise the
     * configured packages are used, and a null or empty list falls back to a one-element array.
     * Returning an empty array would remove the package filter instead of narrowing it.
     */
    private fun getSupportAppPackageList(): Array<String> {
        val keyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            val lockAppPackageList = AutoBillConfig.AppEntry.lockedApps()
                .map {
                    it.packageName
                }
                .toTypedArray()
            return lockAppPackageList
        }
        val supportAppPackageList =
            AutoBillConfig.config.settings().appPackages()?.toTypedArray()
        if (supportAppPackageList.isNullOrEmpty()) {
            return arrayOf("my.foo.app")
        }
        return supportAppPackageList
    }

    private fun supportAppPackageDeviceLockedLabel(): String {
        return "DEVICE LOCKED"
    }

    private fun supportAppPackageDeviceUnlockedLabel(): String {
        return "DEVICE UNLOCKED"
    }

    /**
     * Applies cheap filters in order and returns early at each one, so only relevant events reach
     * the coroutine. Exceptions thrown before launch are logged, but failures inside the launched
     * coroutine are not caught by this try.
     */
    override fun onAccessibilityEvent(rawEvent: AccessibilityEvent?) {
        try {
            if (rawEvent != null) {
                // System UI content changes are dropped before any other check.
                if (rawEvent.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED && rawEvent.packageName == "com.android.systemui") {
                    return
                }

                if (!AutoBillConfig.enabled) {
                    return
                }

                val isWindowStateChanged = rawEvent.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED

                val isContentChanged = rawEvent.eventType == AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED

                if (!isWindowStateChanged && !isContentChanged) {
                    return
                }

                var className = rawEvent.className

                if (className.isNullOrBlank()) {
                    return
                }

                rawEvent.contentChangeTypes

                // One-shot flag: when set elsewhere, exactly one event that passes the filters
                // above is swallowed and the flag is cleared.
                if (ParseCache.skipEvent) {
                    ParseCache.skipEvent = false
                    return
                }

                if (isWindowStateChanged) {
                    currentEventPageClassName = rawEvent.className?.toString()
                }

                // Prefers the active window's root and falls back to the event's source node; if
                // both are null the event is dropped.
                val noteInfo: AccessibilityNodeInfo = rootInActiveWindow ?: rawEvent.source ?: return

                if (FeatureSwitches.isDisabled("AUTO_BILL")) {
                    return
                }

                val eventClassName = currentEventPageClassName

                // Content-change events that arrive before any window-state change has recorded a
                // page class are dropped here.
                if (eventClassName.isNullOrBlank()) {
                    return
                }

                // The event type is captured in a val so the coroutine uses this event's value.
                val currentWindowStateChanged = isWindowStateChanged
                lifecycle.coroutineScope.launch {
                    val autoBillInfo = AutoBillInfoFinder.find(
                        noteInfo,
                        isWindowStateChanged = currentWindowStateChanged,
                        eventClassName = currentEventPageClassName!!
                    )
                    if (autoBillInfo != null) {
                        // Checked again after the finder returns, so switching the feature off
                        // while parsing was running stops the prompt from appearing.
                        if (FeatureSwitches.isDisabled("AUTO_BILL")) {
                            return@launch
                        }
                        withContext(Dispatchers.Main) {
                            ParseCache.showAutoBillInfo(
                                this@AutoBillAccessibilityService,
                                applicationContext,
                                needConfirm = false,
                                isCredit = false,
                                null,
                                null,
                                null,
                                billInfo = autoBillInfo
                            )
                        }
                    } else {
                        // A null result dismisses any prompt already shown, so leaving a bill page
                        // clears it.
                        withContext(Dispatchers.Main) {
                            ParseCache.dismissAutoBillInfo()
                        }
                    }
                }
            }
        } catch (error: Exception) {
            AppLogger.log("$TAG\n" + "ACCESSIBILITY_EVENT_ERROR: $error")
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Only CREATED here; the lifecycle moves to STARTED in onServiceConnected, once the
        // service is bound.
        registry.currentState = Lifecycle.State.CREATED
    }

    override fun onDestroy() {
        lifecycleDestroy()
        val receiver = receiver
        // Unregistration errors are ignored so that super.onDestroy always runs.
        try {
            if (Build.VERSION.SDK_INT < 33) {
                unregisterReceiver(receiver)
            }
        } catch (_: Exception) {
        }
        super.onDestroy()
    }

    override fun onInterrupt() {
    }

    private fun eventCallbackLabel(event: AccessibilityEvent): String {
        return "onAccessibilityEvent: [EVENT CALLBACK] " + event.eventType
    }

    /**
     * Moving to DESTROYED cancels lifecycle.coroutineScope, which cancels any parsing still in
     * flight.
     */
    private fun lifecycleDestroy() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        registry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        viewModelStoreInstance?.clear()
    }

    private fun classNameNullLabel(): String {
        return "EVENT className IS NULL"
    }

    private fun filterUndefinedEventLabel(): String {
        return "FILTER UNDEFINED EVENT"
    }

    private fun rootNoteInfoNullLabel(): String {
        return "ROOT NOTE INFO IS NULL"
    }

    private fun pageClassNameFailedLabel(): String {
        return "PAGE CLASS NAME GET FAILED"
    }

    private fun createLabel(): String {
        return "onCreate"
    }

    private fun destroyLabel(): String {
        return "onDestroy"
    }

    private fun interruptLabel(): String {
        return "onInterrupt"
    }

    private fun serviceConnectedLabel(): String {
        return "onServiceConnected, process: " + Process.myPid()
    }

    private fun eventTypesLabel(serviceInfo: AccessibilityServiceInfo): String {
        return "EVENT_TYPES: " + serviceInfo.eventTypes
    }

    private fun feedbackTypeLabel(serviceInfo: AccessibilityServiceInfo): String {
        return "FEEDBACK_TYPE: " + serviceInfo.feedbackType
    }

    private fun flagsLabel(serviceInfo: AccessibilityServiceInfo): String {
        return "FLAGS: " + serviceInfo.flags
    }

    private fun taskRemovedLabel(): String {
        return "onTaskRemoved"
    }

    private fun unbindLabel(): String {
        return "onUnbind"
    }

    private fun lifecycleRunning() {
        registry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    override fun onKeyEvent(event: KeyEvent): Boolean {
        return super.onKeyEvent(event)
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
    }

    override fun onUnbind(intent: Intent?): Boolean {
        return super.onUnbind(intent)
    }

    /**
     * MMKV is not initialized while the keyguard is locked. The flag stays false in that case, so
     * a later call can try again.
     */
    private fun initMMKV() {
        if (isMMKVInitialized) {
            return
        }
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        if (keyguardManager.isKeyguardLocked) {
            return
        }
        MMKV.initialize(applicationContext, MMKVLogLevel.LevelNone)
        isMMKVInitialized = true
    }

    override fun onServiceConnected() {
        super.onServiceConnected()

        initMMKV()
        try {
            // Creates and stores a default AppPreferences if none is held. Any failure here is
            // swallowed so it cannot stop the service from connecting.
            val preferences = AppPreferencesHolder.preferences
                ?: AppPreferences().also { AppPreferencesHolder.preferences = it }
            if (preferences.autoBillEnhanceMode) {
                DummyTipHelper.show(true)
            }
        } catch (_: Exception) {
        }

        lifecycleRunning()

        // These two event types match exactly the pair onAccessibilityEvent accepts. A
        // notificationTimeout of 50 ms limits how often events of the same type are delivered.
        serviceInfo = serviceInfo.also {
            it.eventTypes =
                AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED or AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED
            it.feedbackType = AccessibilityServiceInfo.FEEDBACK_ALL_MASK
            it.flags = AccessibilityServiceInfo.DEFAULT or
                    AccessibilityServiceInfo.FLAG_INCLUDE_NOT_IMPORTANT_VIEWS or
                    AccessibilityServiceInfo.FLAG_REQUEST_ENHANCED_WEB_ACCESSIBILITY or
                    AccessibilityServiceInfo.FLAG_REPORT_VIEW_IDS or
                    AccessibilityServiceInfo.FLAG_RETRIEVE_INTERACTIVE_WINDOWS
            it.notificationTimeout = 50
            it.packageNames = getSupportAppPackageList()
        }

        // display notification
        foregroundNotification(removeNotification = false)

        // Registered after the first notification is shown, so incoming commands act on a service
        // that is already configured.
        ReceiverRegistrar.registerReceiver(this, receiver)

        // The flag is set even when init throws, so segmenter initialization is attempted at most
        // once per process state.
        if (!JiebaState.initialized) {
            try {
                val segmenter = JiebaSegmenter.getInstance()
                segmenter.init(YiYuApp.getInstance().applicationContext)
            } catch (e: Exception) {
                AppLogger.log("yiyujizhang\n" + "JIEBA_INIT_ERROR: $e")
            }
            JiebaState.initialized = true
        }
    }

    companion object {
        const val TAG: String = "AUTO_BILL_SERVICE"
    }
}
