/*
 * Automatic variant of the WebDAV backup upload: it runs the parent's upload only while the
 * auto-backup setting is on, and otherwise reports failure without uploading.
 */
package dalvivan.me.base.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import dalvivan.me.lightbookkeeping.AppSettings

class AutoWebDAVUploadBackupWorker(context: Context, workerParams: WorkerParameters) : WebDAVUploadBackupWorker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        if (!AppSettings.isAutoWebDavBackup()) return ListenableWorker.Result.failure()
        return super.doWork()
    }
}
