/*
 * Keeps a foreground Service promoted with an ongoing notification whose title can show a live sum
 * of records. runForegroundNotification builds the intents and a NotificationCompat.Builder, then
 * drops any earlier record observer. After that it either removes the notification, shows it at
 * once, or starts a coroutine that queries a date range and updates the title on every change. The
 * only state kept across calls is fetchDataLiveData, so each call replaces the previous observer
 * rather than stacking a new one. NotificationReceiver flips AutoBillConfig.isPaused and sends an
 * in-app broadcast.
 */
package dalvivan.me.bookkeeping.ui.auto.accessibility.notify

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Build
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.time.LocalDate
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoAddBillAccessibilityActivity
import dalvivan.me.bookkeeping.ui.auto.accessibility.AutoBillConfig
import dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity
import dalvivan.me.lightbookkeeping.AccountBookRepository
import dalvivan.me.lightbookkeeping.AutoBillSettingsTexts
import dalvivan.me.lightbookkeeping.CalendarProvider
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.CurrentYearMonth
import dalvivan.me.lightbookkeeping.NotifyChannelConfig
import dalvivan.me.lightbookkeeping.DateRangeHelper
import dalvivan.me.lightbookkeeping.currentYear
import dalvivan.me.lightbookkeeping.notifyChannel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/// Manages the foreground notification of automatic bookkeeping
///
/// The notification shows a summary and has 2 actions
/// - action 1: pause/start automation
/// - action 2: quick add
@Keep
object AutoBillNotificationManager : KoinComponent {
    /// Records observed for the notification title
    private var fetchDataLiveData: LiveData<List<RecordInfo>>? = null

    /// Show the foreground notification, or remove it when [remove] is true
    fun runForegroundNotification(
        context: Service,
        lifecycle: LifecycleOwner,
        notify: AutoBillSettingsTexts,
        remove: Boolean = false
    ) {
        // Set up the open app intent
        val intent = Intent(context, AutoAddBillAccessibilityActivity::class.java).apply {
            // NEW_TASK is required because a Service has no activity task to start into, and
            // CLEAR_TASK gives the activity a fresh task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        // All three PendingIntents use request code 100 but stay distinct: one is a broadcast, and
        // the two activity intents target different components.
        val pendingIntent = PendingIntent.getActivity(
            context,
            100,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val channel = notifyChannel
        // Notification channels exist only from API 26, so older devices skip channel creation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(context, channel)
        }

        // Set up the pause/start intent
        val pauseStartIntent = Intent(context, NotificationReceiver::class.java).apply {
            action = NOTIFICATION_ACTION_PAUSE_START
        }
        val pauseStartPendingIntent = PendingIntent.getBroadcast(
            context,
            100,
            pauseStartIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Set up quick add button
        val quickAddIntent = Intent(context, NewRecordActivity::class.java)
        quickAddIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val quickAddPendingIntent = PendingIntent.getActivity(
            context,
            100,
            quickAddIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // Set up the notification
        val builder = NotificationCompat.Builder(context, "auto-bill")
            .setSmallIcon(notify.icon)
            .setContentTitle(notify.title)
            .setContentText(
                if (AutoBillConfig.isPaused) {
                    // Both the content text and the first action's label are read from
                    // AutoBillConfig.isPaused when the builder is made, so a toggle shows up only
                    // after this method is called again.
                    notify.text
                } else {
                    "自动记账已暂停"
                }
            )
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setOngoing(true)
            .setAutoCancel(false)
            .addAction(
                NotificationCompat.Action(
                    0,
                    if (AutoBillConfig.isPaused) {
                        "暂停"
                    } else {
                        "启动"
                    },
                    pauseStartPendingIntent
                )
            )
            .addAction(
                NotificationCompat.Action(0, "记一笔", quickAddPendingIntent)
            )

        // Stop observing previously fetched records
        fetchDataLiveData?.removeObservers(lifecycle)
        // Clearing this before any branch means a removed or static notification is never
        // re-posted later by a leftover observer.
        fetchDataLiveData = null

        // Remove notification and return
        if (remove) {
            // STOP_FOREGROUND_REMOVE takes the notification down along with foreground status.
            context.stopForeground(Service.STOP_FOREGROUND_REMOVE)
            return
        }

        // If user don't want to show any title data
        val titleObj = AutoBillConfig.settings().notifyTitleData ?: run {
            // A null notifyTitleData setting means no sum, so the plain title is shown straight
            // away.
            showForegroundNotification(builder, context, notify)
            return
        }

        // Check record and recalculate
        lifecycle.lifecycleScope.launch {
            // For example, setting 2 queries the whole current month, setting 1 queries only
            // today, and any other value falls back to the plain notification.
            val range = when (titleObj) {
                // Current month
                2 -> CurrentYearMonth.get().run {
                    DateRangeHelper.monthRange(year, month, null)
                }

                // Today
                1 -> LocalDate.of(
                    currentYear(),
                    CalendarProvider.currentMonth(),
                    CalendarProvider.currentDay()
                ).run {
                    DateRangeHelper.dayRange(this, this)
                }

                else -> {
                    showForegroundNotification(builder, context, notify)
                    return@launch
                }
            }

            // Fetch records within the range
            fetchDataLiveData =
                dbManager.recordDao().query(
                    range.start,
                    range.end,
                    listOf(AppSettings.getCurrentBookId2())
                )

            // Update the notification title whenever the records change
            fetchDataLiveData?.observe(lifecycle) { records ->
                val content = when (titleObj) {
                    // Setting 1 (today) sums every record's cost, so two records of 12.5 and 7.5
                    // give 20.0.
                    1 ->
                        records.fold(0.0) { cost: Double, recordInfo: RecordInfo ->
                            cost + recordInfo.cost
                        }

                    // Setting 2 (current month) sums only records whose type is TYPE_EXPEND.
                    2 ->
                        records.filter { recordInfo ->
                            recordInfo.type == RecordType.TYPE_EXPEND
                        }.fold(0.0) { cost: Double, recordInfo: RecordInfo ->
                            cost + recordInfo.cost
                        }

                    else -> 0.0
                }
                // The title is rebuilt from notify.title each time, so repeated updates replace
                // the amount suffix and do not add more suffixes.
                builder.setContentTitle("${notify.title}: ${content.valueToAmount()}")
                // Each emission calls startForeground again with the same id, which replaces the
                // shown notification.
                showForegroundNotification(builder, context, notify)
            }
        }
    }

    /// Handle notification emitted from pause/start button
    class NotificationReceiver : BroadcastReceiver() {
        /**
         * Receives the broadcast fired by the notification's first action.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without an action are ignored and leave the flag unchanged.
            val action = intent.action ?: return

            // toggle
            AutoBillConfig.isPaused = !AutoBillConfig.isPaused

            // The flag has already been flipped for any non-null action, but only the pause/start
            // action sends the follow-up message.
            when (action) {
                NOTIFICATION_ACTION_PAUSE_START -> {
                    context.sendBroadcast(Intent("dalvivan.me.ACTION_AUTO_MESSAGE").apply {
                        putExtra(
                            MessageKeys.KEY_MESSAGE_ACTION,
                            MessageValues.ACTION_PAUSED_CHANGE
                        )
                        // Setting the package limits delivery of the message to receivers inside
                        // this app.
                        setPackage(context.packageName)
                    })
                }
            }
        }
    }

    /**
     * Callers must guard with an SDK check, as runForegroundNotification does.
     */
    @RequiresApi(26)
    private fun createChannel(context: Context, channel: NotifyChannelConfig) {
        // The id "auto-bill" must match the channel id given to NotificationCompat.Builder, or the
        // notification is posted to a channel that does not exist. IMPORTANCE_LOW keeps the
        // channel from making sound.
        val notificationChannel = NotificationChannel(
            "auto-bill",
            "一羽记账-自动记账",
            NotificationManager.IMPORTANCE_LOW
        ).apply {
            description = "一羽记账自动记账前台服务"
            setShowBadge(false) // Disable badge for the notification channel
        }
        NotificationManagerCompat.from(context).run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                createNotificationChannel(notificationChannel)
        }
    }

    /**
     * Every path that shows the notification goes through here, so all of them use the same id and
     * foreground type.
     */
    private fun showForegroundNotification(
        builder: NotificationCompat.Builder,
        context: Service,
        notify: AutoBillSettingsTexts
    ) {
        // Promote the service to the foreground
        val notification = builder.build()
        // From API 34 a foreground service type must be passed to startForeground, here the
        // special-use type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.startForeground(
                100,
                notification,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        } else {
            // Id 100 must stay the same in both branches so updates replace one notification
            // instead of posting a second one.
            context.startForeground(100, notification)
        }
    }

    /**
     * This action string links the pause/start PendingIntent to the branch in
     * NotificationReceiver.
     */
    private const val NOTIFICATION_ACTION_PAUSE_START: String = "PAUSE_START"

    /**
     * The repository is resolved lazily through Koin on first use, which happens inside the
     * coroutine.
     */
    private val dbManager by inject<AccountBookRepository>()
}
