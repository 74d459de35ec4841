/*
 * Shows one reminder notification from WorkManager and then schedules the reminder after it, so
 * each run sets up the next. doWork first checks the user session, loads every reminder through a
 * database resolved from Koin, and looks up the reminder whose id came in the input data. If the
 * session checks fail, there are no reminders, or the id is missing, it cancels the unique work
 * "yy_worker_name_reminder" to end the chain. If the reminder is gone or more than ten minutes
 * late, it asks ReminderScheduler to schedule the nearest one instead. After notifying, it passes
 * the next reminder in list order to ReminderScheduler.scheduleReminder.
 */
package dalvivan.me.bookkeeping.woker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.lightbookkeeping.DrawableResourceIds2
import org.koin.core.component.KoinComponent
import dalvivan.me.lightbookkeeping.ReminderScheduler
import dalvivan.me.lightbookkeeping.StringResourceIds
import dalvivan.me.lightbookkeeping.UserSession
import androidx.work.WorkManager as WorkManagerHelper
import dalvivan.me.lightbookkeeping.logDebug

class ReminderEventNotificationWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams), KoinComponent {
    /**
     * The database is resolved from Koin only on first access, and SYNCHRONIZED makes concurrent
     * first reads share one resolution.
     */
    private val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<YiYuDatabase>()
    }

    override suspend fun doWork(): Result {
        if (!UserSession.isVipUser) {
            WorkManagerHelper.getInstance(YiYuApp.getInstance())
                .cancelUniqueWork("yy_worker_name_reminder")
            return Result.failure()
        }

        val userConfig = UserSession.currentUser
        // If any of these conditions holds, the chain is cancelled, including when isUserActive is
        // true. Returning failure after cancelling means no later run is enqueued.
        if (!UserSession.isLoggedIn || userConfig == null || userConfig.vipType == -1 || UserSession.isUserActive) {
            WorkManagerHelper.getInstance(YiYuApp.getInstance())
                .cancelUniqueWork("yy_worker_name_reminder")
            return Result.failure()
        }
        val yiYuDatabase = databaseLazy.value
        val reminderEventDao = yiYuDatabase.getReminderEventDao()
        val reminders = reminderEventDao.loadAllReminders()
        if (reminders.isNullOrEmpty()) {
            logDebug(LOG_TAG, "There is no reminder to execute.")
            WorkManagerHelper.getInstance(YiYuApp.getInstance())
                .cancelUniqueWork("yy_worker_name_reminder")
            return Result.failure()
        }
        // The raw map value is safe-cast to Long, so a value stored under another type becomes -1L
        // and ends the chain.
        val thisEventId = inputData.keyValueMap[INPUT_DATA_THIS_ID] as? Long ?: -1L
        if (thisEventId == -1L) {
            logDebug(LOG_TAG, "Wrong event id: -1! Ends forever!")
            WorkManagerHelper.getInstance(YiYuApp.getInstance())
                .cancelUniqueWork("yy_worker_name_reminder")
            return Result.failure()
        }
        logDebug(LOG_TAG, "This reminder id：$thisEventId")
        // An id that is not in the list falls back to scheduleNearest rather than cancelling, so
        // the remaining reminders keep running.
        val thisEvent = reminders.find { it.id == thisEventId }
        if (thisEvent == null) {
            logDebug(LOG_TAG, "Task failed, auto execute next.")
            ReminderScheduler.scheduleNearest(reminders)
            return Result.failure()
        }

        val currentMinuteMillis = ReminderScheduler.truncateToMinuteMillis(thisEvent.reminderTime)
        // The reminder time is truncated to its minute. For example, 09:00:30 becomes 09:00, so
        // the reminder still fires at 09:09 but is dropped once the current minute reaches 09:10.
        if ((ReminderScheduler.getCurrentMinuteMillis() - currentMinuteMillis) >= TimeUnit.MINUTES.toMillis(10)) {
            // 提醒时间已过去十分钟以上，视为过期
            logDebug(LOG_TAG, "Out-of-date, auto execute next.")
            ReminderScheduler.scheduleNearest(reminders)
            return Result.failure()
        }

        logDebug(LOG_TAG, "Start to execute the reminder event：$thisEvent")
        val notificationManager = NotificationManagerCompat.from(context)
        // Notification channels exist only from API 26, and CHANNEL_ID must match the one given to
        // the builder below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =  NotificationChannel(
                CHANNEL_ID,
                context.getString(StringResourceIds.reminder_event),
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }

        // The activity is looked up by name at runtime, and Class.forName throws if no such class
        // exists. The flags clear its existing task.
        val launchIntent =
            Intent(
                context,
                Class.forName("dalvivan.me.bookkeeping.ui.newrecord.NewRecordActivity")
            ).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
        // Request code 0 with FLAG_UPDATE_CURRENT makes every reminder reuse and update one
        // PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            launchIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val reminderTip = if (thisEvent.reminderTip.isNullOrBlank()) {
            context.getString(StringResourceIds.reminder_event_remind_tip_default)
        } else {
            thisEvent.reminderTip
        }
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(DrawableResourceIds2.app_launch_icon)
            .setContentTitle(reminderTip)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .build()
        // The fixed id makes each reminder replace the previous notification instead of stacking.
        notificationManager.notify(REMINDER_ID, notification)
        logDebug(LOG_TAG, "The reminder mission is completed")

        // 准备下一条提醒
        val thisEventIndex = reminders.indexOf(thisEvent)
        val isLastOne: Boolean
        // The order returned by loadAllReminders sets the sequence. With three reminders at index
        // 2, the same last event is rescheduled with isLastOne set to true.
        val nextEvent = if (thisEventIndex == reminders.size - 1) {
            // 本来就是最后一条提醒事件
            isLastOne = true
            reminders.last()
        } else {
            isLastOne = false
            reminders[thisEventIndex + 1]
        }
        ReminderScheduler.scheduleReminder(nextEvent, isLastOne)

        return Result.success()
    }

    companion object {
        private const val LOG_TAG = "TAG_REMINDER"
        private const val INPUT_DATA_THIS_ID = "INPUT_DATA_THIS_ID"
        private val CHANNEL_ID = "CHANNEL_ID_YI_YU_REMINDER"
        private const val REMINDER_ID = 1
    }

}
