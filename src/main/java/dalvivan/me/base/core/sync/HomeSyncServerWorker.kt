/*
 * Runs one sync through the shared Syncer as a background WorkManager job, and logs any non-blank
 * error message it returns.
 */
package dalvivan.me.base.core.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dalvivan.me.lightbookkeeping.AppLogger
import org.koin.core.component.KoinComponent

class HomeSyncServerWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters),
    KoinComponent {

    override suspend fun doWork(): Result {
        val errorMsg = Syncer.getInstance()?.runSync()
        if (!errorMsg.isNullOrBlank()) {
            AppLogger.log(errorMsg)
        }
        // Reports success even when the sync failed or no Syncer existed, so WorkManager does not
        // retry this job.
        return Result.success()
    }
}
