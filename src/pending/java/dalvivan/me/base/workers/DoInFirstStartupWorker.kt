package dalvivan.me.base.workers

import android.content.Context
import android.os.Build
import androidx.constraintlayout.motion.widget.OooO00o
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import com.tendcloud.tenddata.TCAgent
import dalvivan.me.base.core.AppConfig
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.AppHelper
import dalvivan.me.base.helper.crash.CrashReporter
import dalvivan.me.lightbookkeeping.BackupConfig
import dalvivan.me.lightbookkeeping.ChannelSetup
import dalvivan.me.lightbookkeeping.StartupTasks

class DoInFirstStartupWorker(
        context: Context,
        workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {
    /**
     * Always reports success once every step completes; an exception in any step skips the steps
     * after it.
     */
    override suspend fun doWork(): Result {
        CrashReporter.init()

        val context = YiYuApp.getInstance().applicationContext
        TCAgent.init(context, "YOUR_TALKINGDATA_APP_ID", OooO00o.o0000oo(context))
        TCAgent.setReportUncaughtExceptions(true)
        AppHelper.initialize(context)

        if (AppConfig.isFirstStartup) {
            val shouldBackupDav = BackupConfig.shouldBackupDav()
            var isBackupTimesReached = false
            if (shouldBackupDav) {
                // Due after two days with pending operations, or after eight operations
                val settings = YiYuApp.getInstance().settings
                val times = settings.davBackupOperateTimes
                // Elapsed time alone never triggers while times is 0; eight or more operations
                // trigger regardless of time.
                isBackupTimesReached = (System.currentTimeMillis() -
                        settings.davBackupLastTime >= 172800000L && times != 0) ||
                        times >= 8
            }
            // When shouldBackupDav is false the threshold check is skipped and the upload is still
            // queued; otherwise it waits until the time or count threshold is reached.
            if (!shouldBackupDav || isBackupTimesReached) {
                OooO00o.o00O0O(null, "Just do it.", 1)

                val workRequest = OneTimeWorkRequestBuilder<WebDAVUploadBackupWorker>()
                        .setInputData(OooO00o.Oooo00o("KEY_MODE_AUTO" to true))
                        .build()
                WorkManagerImpl.getInstance(YiYuApp.getInstance()).enqueue(workRequest)
            }
        }

        StartupTasks.run()

        // Only runs on API 25 (N_MR1) and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
            ChannelSetup.create(context)
        }

        return Result.success()
    }
}
