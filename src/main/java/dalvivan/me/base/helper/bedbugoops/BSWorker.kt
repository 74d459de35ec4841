/*
 * Runs as a WorkManager coroutine task that may send a report and then ends the app's own process.
 * On about half of runs it resolves a Retrofit instance through Koin and calls reportOops with the
 * device id and the user id, or an empty string when no user is set. It then waits a randomly
 * chosen delay and kills the process, unless the input flag is false.
 */
package dalvivan.me.base.helper.bedbugoops

import android.content.Context
import android.os.Process
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.delay
import dalvivan.me.lightbookkeeping.DeviceInfo
import dalvivan.me.lightbookkeeping.OopsService as ReportService
import dalvivan.me.lightbookkeeping.UserSession
import org.koin.core.component.KoinComponent
import kotlin.random.Random
import kotlin.system.exitProcess

/**
 * Kills the app process after a random delay, unless the "KEY_KILL_APP" flag is false.
 * Sometimes sends a report first.
 */
class BSWorker(
    context: Context,
    workerParameters: WorkerParameters
) : CoroutineWorker(context, workerParameters), KoinComponent {

    /**
     * Built only on first read, so Koin is asked for the Retrofit instance only when a report is
     * sent.
     */
    private val resolverLazy = lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer /* = kotlin.jvm.functions.Function0<ServiceFactory> */ = InjectInitializer(this, null, null)
    )

    override suspend fun doWork(): Result {
        try {
            // A missing key or a non-Boolean value counts as true, so the process is killed by
            // default.
            val killSwitch = inputData.keyValueMap["KEY_KILL_APP"] as? Boolean ?: true
            if (Random.nextBoolean()) {
                val clientId = DeviceInfo.deviceId
                val userId = UserSession.currentUser?.userId
                resolverLazy.value.create(ReportService::class.java).reportOops(clientId, userId ?: "")
            }

            // This is the only path that leaves the process alive; an exception thrown before this
            // check still falls through to the kill.
            if (!killSwitch) return Result.failure()

            val times = listOf(
                3_000L,
                6_000L,
                12_000L,
                24_000L
            )
            // Picks one of the four delays with equal chance; the upper bound is exclusive, so
            // index 3 (24 s) is the longest wait.
            val t = times[Random.nextInt(0, times.size)]
            delay(t)
        } catch (e: Exception) {
            // Errors are ignored; the process is killed either way
        }

        Process.killProcess(
            Process.myPid()
        )
        exitProcess(0)
    }
}
