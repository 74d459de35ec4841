package dalvivan.me.lightbookkeeping

import kotlin.random.Random
import kotlinx.coroutines.delay

/** Waits a short random time, then runs the syncs; only one run at a time. */
object RandomDelayRunner {
    @JvmField
    var isRunning = false

    suspend fun runWithRandomDelay(syncEnabled: Boolean?) {
        // calls made while a run is in progress are ignored
        if (isRunning) return
        isRunning = true
        try {
            // Waits 345 to 998 ms, because the upper bound of nextLong is exclusive.
            delay(Random.Default.nextLong(345L, 999L))
            // A null argument defers to the stored auto-sync setting.
            val enabled = syncEnabled ?: SyncSettings.isAutoSyncEnabled()
            if (!enabled) {
                // The flag is cleared on every exit, or later calls would all be ignored.
                isRunning = false
                return
            }
            LocalSyncer.sync(false)
            CloudSyncer.upload(false)
            BackupSyncer.sync(false)
        } finally {
            isRunning = false
        }
    }
}
