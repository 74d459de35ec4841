package dalvivan.me.lightbookkeeping

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo

/** Coroutine behind CoroutineWorker.getForegroundInfoAsync; the worker supplies no foreground info. */
@Suppress("UNUSED_PARAMETER")
suspend fun WorkerForegroundInfoCoroutine(worker: CoroutineWorker): ForegroundInfo {
    // Every call throws, so this worker never supplies foreground info.
    throw IllegalStateException("Not implemented")
}
