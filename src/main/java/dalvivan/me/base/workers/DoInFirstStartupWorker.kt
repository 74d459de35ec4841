/*
 * Runs startup work in the background. It starts crash reporting first, then analytics and app
 * helpers. When AppConfig.isFirstStartup is true it may enqueue a WebDAVUploadBackupWorker. After
 * that it adds period records and, on API 25 and up, refreshes shortcuts.
 */
package dalvivan.me.base.workers

import android.content.Context
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.WorkManager as WorkManagerImpl
import androidx.work.workDataOf
import com.tendcloud.tenddata.TCAgent
import dalvivan.me.base.core.AppConfig
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.AppHelper
import dalvivan.me.base.helper.crash.CrashReporter
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.base.helper.ShortcutHelper
import dalvivan.me.lightbookkeeping.PeriodManager
import dalvivan.me.lightbookkeeping.logDebugWithDefaultTag

class DoInFirstStartupWorker(
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        // Crash reporting is started before any other step runs.
        CrashReporter.init()

        val context = YiYuApp.getInstance().applicationContext
        TCAgent.init(context, "YOUR_TALKINGDATA_APP_ID", context.packageName)
        TCAgent.setReportUncaughtExceptions(true)
        AppHelper.initialize(context)

        if (AppConfig.isFirstStartup) {
            // Only VIP sessions get the time and count check; for anyone else the upload is
            // enqueued without it.
            val shouldBackupDav = UserSession.isVipUser
            var isBackupTimesReached = false
            if (shouldBackupDav) {
                // Due after two days with pending operations, or after eight operations
                val settings = YiYuApp.getInstance().appPreferences
                val times = settings.davBackupOperateTimes
                // Example: with times = 3 and a last backup 50 hours ago, the upload is due; with
                // times = 0 it is not due however old the last backup is; with times = 8 it is due
                // at once.
                isBackupTimesReached = (System.currentTimeMillis() -
                        settings.davBackupLastTime >= 172800000L && times != 0) ||
                        times >= 8
            }
            if (!shouldBackupDav || isBackupTimesReached) {
                logDebugWithDefaultTag(msg = "Just do it.")

                val workRequest = OneTimeWorkRequestBuilder<WebDAVUploadBackupWorker>()
                        .setInputData(workDataOf("KEY_MODE_AUTO" to true))
                        .build()
                // Enqueueing does not wait for the upload, so doWork goes on without its result.
                WorkManagerImpl.getInstance(YiYuApp.getInstance()).enqueue(workRequest)
            }
        }

        PeriodManager.checkAndAddPeriodRecords()

        // Shortcut refresh is guarded to API 25 (N_MR1), where app shortcuts became available.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ShortcutHelper.refresh(context)
        }

        // Returns success every time; an exception from any earlier step fails the work instead.
        return Result.success()
    }
}
