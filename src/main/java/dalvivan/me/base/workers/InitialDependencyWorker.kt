/*
 * Background Worker that initialises Bugly crash reporting with the application context and then
 * reports success; the false argument turns off Bugly's debug mode.
 */
package dalvivan.me.base.workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.tencent.bugly.crashreport.CrashReport
import dalvivan.me.base.core.YiYuApp

class InitialDependencyWorker(context: Context, workerParams: WorkerParameters)
    : Worker(context, workerParams) {
    override fun doWork(): ListenableWorker.Result {
        /*  Bugly   */
        CrashReport.initCrashReport(YiYuApp.instance.applicationContext, "YOUR_BUGLY_APP_ID", false)
        return ListenableWorker.Result.success()
    }
}
