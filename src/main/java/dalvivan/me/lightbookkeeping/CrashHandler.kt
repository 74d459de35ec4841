/*
 * Builds a plain-text crash report when an uncaught exception reaches this handler, logs it, opens
 * CrashInfoActivity in a new task and then ends the process. The report lists the app package, the
 * crash time, a root check, Build fields, thread names, the current activity, and the error
 * message with its stack trace. For an UnsatisfiedLinkError, or for certain exception messages,
 * the report is the fixed string "DAMN" instead.
 */
package dalvivan.me.lightbookkeeping

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import java.io.File
import java.util.Date
import kotlin.Pair
import kotlin.system.exitProcess
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.helper.crash.CrashInfoActivity

object CrashHandler : Thread.UncaughtExceptionHandler {

    var defaultHandler: Thread.UncaughtExceptionHandler? = null

    override fun uncaughtException(t: Thread, e: Throwable) {
        e.printStackTrace()
        // A null message makes the contains check null, which is not true, so that case falls
        // through to the full report.
        val crashInfo = if (e is UnsatisfiedLinkError || e.message == "CRACK!!!"
                || e.message?.contains("Simulator") == true
        ) "DAMN"
        else YiYuApp.getInstance().run {
            StringBuilder().let { b ->
                b.append("软件ID：${packageName ?: "UNKNOWN"}")
                b.append("\n崩溃时间：${DateHelper.getInstance().dateTimeFormat.format(Date())}")
                val suffixes = arrayOf(
                    "/system/bin/", "/system/xbin/", "/sbin/", "/system/sd/xbin/",
                    "/system/bin/failsafe/", "/data/local/xbin/", "/data/local/bin/", "/data/local/"
                )
                // Rooted if an executable su binary exists in one of the usual directories
                val isRoot = try {
                    // any stops at the first directory holding an su file that exists and is
                    // executable; any Exception from the file checks counts as not rooted.
                    suffixes.any { s ->
                        File("${s}su").let { it.exists() && it.canExecute() }
                    }
                } catch (e: Exception) {
                    false
                }
                b.append("\n设备是否Root：$isRoot")

                // Each nullable Build field falls back to "UNKNOWN" in the report.
                b.append("\n设备硬件系统商：${Build.MANUFACTURER ?: "UNKNOWN"}")
                b.append("\n设备品牌：${Build.BRAND ?: "UNKNOWN"}")
                b.append("\n设备名称：${Build.PRODUCT ?: "UNKNOWN"}")
                b.append("\n手机型号：${DeviceInfo.model}")
                b.append("\n设备版本号：${Build.ID ?: "UNKNOWN"}")
                // An empty SUPPORTED_ABIS array also gives "UNKNOWN".
                b.append("\nCPU类型：${Build.SUPPORTED_ABIS.firstOrNull() ?: "UNKNOWN"}")
                b.append("\n设备Android版本：${Build.VERSION.RELEASE ?: "UNKNOWN"}")
                b.append("\n当前APP版本：${getAppVersionName(this)}")
                b.append("\n渠道：${getAppChannel(this)}")
                b.append("\n\n")

                b.append("当前线程名称：${Thread.currentThread().name}")
                // Comparing this name with the current thread's name shows whether the crash
                // happened off the main thread.
                b.append("\n主线程名称：${mainLooper.thread.name}")
                b.append("\n\n")

                // If no activity is tracked, this section is left as blank lines only.
                YiYuApp.getInstance().currentActivity?.let {
                    b.append("崩溃Activity名称：${it.componentName.className}")
                    b.append("\n崩溃Activity所在栈ID：${it.taskId}")
                }
                b.append("\n\n")

                b.append("错误信息：${e.message ?: "UNKNOWN"}")
                b.append("\n")
                StackTraceAppender(b, e).also {
                    dispatch(it)
                }
                return@run b.toString()
            }
        }
        // The report is logged before the activity starts, so it reaches the log even if starting
        // the activity fails.
        logWarning("CRASH_TAG", crashInfo)
        YiYuApp.getInstance().run {
            val extras = arrayOf<Pair<String, Any?>>("KEY_CRASH_INFO" to crashInfo)
            val intent = Intent(this, CrashInfoActivity::class.java)
            // Copy each extra into the intent according to its value type
            for ((key, value) in extras) {
                // Parcelable values go through a Bundle merged by putExtras, and values of any
                // other type, including null, are skipped.
                when (value) {
                    is Int -> intent.putExtra(key, value)
                    is String -> intent.putExtra(key, value)
                    is Double -> intent.putExtra(key, value)
                    is Float -> intent.putExtra(key, value)
                    is Long -> intent.putExtra(key, value)
                    is Char -> intent.putExtra(key, value)
                    is Boolean -> intent.putExtra(key, value)
                    is Parcelable -> intent.putExtras(Bundle().apply { putParcelable(key, value) })
                }
            }
            // This flag lets the activity start from the application context, which is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            // The process ends right after the start request, so control never returns to the
            // crashed thread.
            exitProcess(0)
        }
    }
}
