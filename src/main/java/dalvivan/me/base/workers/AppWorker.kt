/*
 * Runs as a one-shot background job. It sets up crash capture, may schedule an automatic WebDAV
 * backup, and posts any due periodic and installment records. Then it checks the running app's
 * identity before it finishes. Every step runs inside VipKillAppScheduler.instance, and the result
 * of its enqueueKillAppWork decides whether the backup worker is enqueued here and whether the
 * process ends after a delay. The identity checks run in a fixed order (device list, debuggable
 * flag, Application class, package name, PackageManager binder class, signing digest), and any
 * failed check ends the process, so Result.success is reached only when all pass.
 */
package dalvivan.me.base.workers

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.format.DateUtils
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import java.security.MessageDigest
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.delay
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.lightbookkeeping.AppSettings
import dalvivan.me.lightbookkeeping.CrashHandler
import dalvivan.me.lightbookkeeping.DeviceInfo
import dalvivan.me.lightbookkeeping.InstallmentManager
import dalvivan.me.lightbookkeeping.KeySetHolder
import dalvivan.me.lightbookkeeping.Messages
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import dalvivan.me.lightbookkeeping.PeriodManager
import android.text.TextUtils as StringUtils
import dalvivan.me.lightbookkeeping.UserSession
import dalvivan.me.lightbookkeeping.VipKillAppScheduler
import androidx.work.Constraints as WorkConstraints
import androidx.work.WorkManager as WorkManagerHelper
import dalvivan.me.lightbookkeeping.logDebugWithDefaultTag
import dalvivan.me.lightbookkeeping.logWarning
import androidx.work.workDataOf

class AppWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {

    override suspend fun doWork(): Result {
        VipKillAppScheduler.instance.run {
            // 初始化崩溃捕获器
            CrashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
            Thread.setDefaultUncaughtExceptionHandler(CrashHandler)
            logWarning("CRASH_TAG", "Crash捕获器初始化完成")
            // 检测是否需要执行WebDAV自动备份
            val application = YiYuApp.instance.applicationContext
            if (AppSettings.isAutoWebDavBackup()) {
                // Non-VIP users always qualify. For VIP users && binds tighter than ||, so the
                // backup runs when at least 172800000 ms have passed since davBackupLastTime with
                // a nonzero operate count, or when the count is already 8 or more. For example, a
                // count of 0 fails even after a long gap, while a count of 8 passes at once.
                val cbByVipUser = !UserSession.isVipUser || run {
                    val davBackupOperateTimes = YiYuApp.instance.appPreferences.davBackupOperateTimes
                    System.currentTimeMillis() - YiYuApp.instance.appPreferences.davBackupLastTime >= 172800000L && davBackupOperateTimes != 0 || davBackupOperateTimes >= 8
                }
                if (cbByVipUser) {
                    logDebugWithDefaultTag(msg = "Just do it.")
                    // For VIP users the backup is enqueued here only when
                    // enqueueKillAppWork(Messages.AutoBackup) returns false; for non-VIP users ||
                    // short-circuits, so that call is not made.
                    if (!UserSession.isVipUser || !enqueueKillAppWork(Messages.AutoBackup)) {
                        val builder: WorkConstraints.Builder = WorkConstraints.Builder()
                        if (AppSettings.isAutoCbViaWifi()) {
                            // With the Wi-Fi option on, WorkManager holds the upload until an
                            // unmetered network is available; otherwise no network constraint is
                            // set.
                            builder.setRequiredNetworkType(NetworkType.UNMETERED)
                        }
                        val inputData = workDataOf("KEY_MODE_AUTO" to true)
                        val operationBuild = OneTimeWorkRequest.Builder(WebDAVUploadBackupWorker::class.java)
                            .setInputData(inputData)
                            .setConstraints(builder.build())
                            .build()
                        WorkManagerHelper.getInstance(application).enqueue(operationBuild)
                    }
                }
            }
            // 开始执行周期记账
            PeriodManager.checkAndAddPeriodRecords()
            // 检测并添加分期更新记录
            InstallmentManager.checkAndAddInstallmentRecord()
            // 命中集合时直接结束进程
            if (KeySetHolder.KEYS.contains(DeviceInfo.deviceId)) {
                // exitProcess follows killProcess so execution can never fall through to the
                // checks below.
                Process.killProcess(Process.myPid())
                exitProcess(0)
            }
            val context = application
            var str: String? = ""
            // 校验应用完整性：调试标志、Application类、包名、PackageManager代理与签名
            if (context.applicationInfo.flags and 2 != 0) {
                exitProcess(0)
            } else if (context.javaClass.simpleName != "YiYuApp") {
                exitProcess(0)
            } else if (context.getPackageName() != "dalvivan.me.lightbookkeeping") {
                exitProcess(0)
            } else {
                var pmClassName = ""
                try {
                    val packageManager = context.getPackageManager()
                    // Reads the hidden mPM field by reflection to reach the binder object behind
                    // PackageManager and keeps only its class name.
                    val declaredField = packageManager.javaClass.getDeclaredField("mPM")
                    declaredField.setAccessible(true)
                    val obj = declaredField[packageManager]
                    pmClassName = if (obj != null) obj.javaClass.getName() else ""
                } catch (e: Exception) {
                    e.printStackTrace()
                    pmClassName = ""
                }
                // An empty name, from a missing field, a null value or a reflection error, passes;
                // only a different non-empty class name ends the process.
                if (!StringUtils.isEmpty(pmClassName) && pmClassName != "android.content.pm.IPackageManager\$Stub\$Proxy") {
                    exitProcess(0)
                }
                try {
                    // From API 28 the signers come from signingInfo via GET_SIGNING_CERTIFICATES;
                    // older releases use flag 64, PackageManager.GET_SIGNATURES. Only the first
                    // entry is hashed.
                    var arr = if (Build.VERSION.SDK_INT >= 28) {
                        context.packageManager.getPackageInfo(
                            context.packageName,
                            PackageManager.GET_SIGNING_CERTIFICATES
                        ).signingInfo?.apkContentsSigners
                    } else {
                        context.packageManager.getPackageInfo(context.packageName, 64).signatures
                    }
                    if (arr != null) {
                        val instance = MessageDigest.getInstance("MD5")
                        instance.update(arr[0].toByteArray())
                        val sb: StringBuilder = StringBuilder()
                        for (b in instance.digest()) {
                            // Masking with 255 turns the signed byte into 0..255 before
                            // formatting. For example, -1 becomes ff, and 10 becomes a, which is
                            // padded to 0a.
                            var hexString = Integer.toHexString(b.toInt() and 255)
                            if (hexString.length == 1) {
                                hexString = "0$hexString"
                            }
                            sb.append(hexString)
                        }
                        // Uppercasing makes the hex string match the case of the expected value
                        // compared below.
                        str = sb.toString().uppercase(Locale.getDefault())
                        logDebugWithDefaultTag(msg = "now app signature: $str")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // str starts empty and stays empty when no signers were read or an exception
                // occurred, and in that case the comparison is skipped.
                if (!StringUtils.isEmpty(str) && str != "B9A2A95801B273190CADA49D5B9FC944") {
                    exitProcess(0)
                }
                // 是否需要杀进程
                if (enqueueKillAppWork(Messages.KillApp)) {
                    // When enqueueKillAppWork(Messages.KillApp) returns true, the worker waits 20
                    // × SECOND_IN_MILLIS = 20000 ms before ending the process.
                    delay(DateUtils.SECOND_IN_MILLIS * 20)
                    Process.killProcess(Process.myPid())
                    exitProcess(0)
                }
                // This is the only path that returns normally; every other branch ends the
                // process.
                return Result.success()
            }
        }
    }

}
