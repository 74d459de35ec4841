/*
 * A WorkManager job that, if the user's preference allows, fetches version info from a configured
 * feed and compares its versionCode with the installed one. When the feed is newer and an activity
 * is on the stack, it opens UpdateVersionActivity with that info. A gap of ten or more codes, or
 * an installed code below minVersion, marks the update as required first. Any exception ends in
 * Result.failure, and every other path reports success.
 */
package dalvivan.me.base.workers

import android.content.Context
import android.content.Intent
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.versionupdate.UpdateVersionActivity
import dalvivan.me.lightbookkeeping.AppUtils
import dalvivan.me.lightbookkeeping.NetworkHolder
import dalvivan.me.lightbookkeeping.VersionUpdateService

class VersionUpdateWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        try {
            // With the check turned off, the job reports success without touching the network.
            if (!YiYuApp.INSTANCE.appPreferences.detectNewVsn) return Result.success()
            // The update feed is a setting that points at this machine (system property yiyu.update.url).
            val versionCfgUrl = System.getProperty("yiyu.update.url", "http://127.0.0.1:8089/version-update.json")
            val versionInfo = NetworkHolder.api.create(VersionUpdateService::class.java).checkVersion(versionCfgUrl)
            AppUtils.logInfo("TAG_VERSION_UPDATE", "detect version: $versionInfo")
            val ctx = YiYuApp.INSTANCE.applicationContext
            val localVsCode = AppUtils.getAppVersionCode(ctx)
            if (versionInfo.versionCode > localVsCode) {
                // Too many versions behind: mark the update as required
                if (versionInfo.versionCode - localVsCode >= 10) {
                    versionInfo.markUpdate(true)
                }
                // This applies even when the gap is under ten.
                if (localVsCode < versionInfo.minVersion) {
                    // 强制更新
                    versionInfo.markUpdate(true)
                }
                val ctxShowUpdate = YiYuApp.INSTANCE
                // The screen launches only while the app has at least one tracked activity;
                // otherwise nothing is shown on this run.
                if (ctxShowUpdate.activityStack.count > 0) {
                    val intent = Intent(ctxShowUpdate, UpdateVersionActivity::class.java)
                    intent.putExtra("KEY_UPDATE_VERSION", versionInfo)
                    // This flag is needed because the launch comes from the application rather
                    // than from an activity context.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    ctxShowUpdate.startActivity(intent)
                }
            }
            return Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only after an exception.
        return Result.failure()
    }
}
