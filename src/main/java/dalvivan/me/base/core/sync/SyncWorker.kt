/*
 * Schedules and runs a one-off background sync through the Syncer singleton. enqueueSync builds a
 * request that carries the priority flag as input data. It enqueues the request under a fixed
 * unique name and observes that request's state to fire the caller's callbacks, bound to the given
 * lifecycle owner. doWork reads the flag back and passes it to runSync. A returned error string or
 * a thrown exception becomes a failed result with an "error" output entry.
 */
package dalvivan.me.base.core.sync

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.koin.core.component.KoinComponent
import androidx.work.OneTimeWorkRequest
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import androidx.work.WorkInfo.State

class SyncWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters),
    KoinComponent {

    override suspend fun doWork(): Result {
        return try {
            val syncer = Syncer.getInstance()
                ?: return Result.failure()
            val recordSaveNew = inputData.getBoolean(KEY_RECORD_SAVE_NEW, false)
            // A null result counts as success, and any non-null value becomes the failure payload.
            syncer.runSync(recordSaveNew)?.let { error ->
                Result.failure(
                    workDataOf(
                        "error" to error
                    )
                )
            } ?: Result.success()
        } catch (e: Exception) {
            return Result.failure(
                workDataOf(
                    "error" to e.message
                )
            )
        }
    }

    companion object {
        fun enqueueSync(
            appContext: Context,
            lifecycleOwner: LifecycleOwner,
            highPriority: Boolean,
            onStart: (() -> Unit)?,
            onComplete: (() -> Unit)?,
            onError: ((Any?) -> Unit)?,
            onSuccess: (() -> Unit)?,
        ) {
            val uniqueWorkName = "630454248701293436"
            val builder = OneTimeWorkRequest.Builder(SyncWorker::class.java)
            // The flag is read back in doWork()
            builder.setInputData(workDataOf(
                SyncWorker.KEY_RECORD_SAVE_NEW to highPriority,
            ))
            val workRequest = builder.build()

            // With KEEP, if unfinished work with this name already exists, this new request is
            // discarded and the existing one continues.
            WorkManager.getInstance(appContext).enqueueUniqueWork(
                uniqueWorkName,
                ExistingWorkPolicy.KEEP,
                workRequest,
            )

            WorkManager.getInstance(appContext).getWorkInfoByIdLiveData(workRequest.id)
                .observe(lifecycleOwner) { workInfo ->
                    when (workInfo?.state) {
                        State.RUNNING -> onStart?.invoke()
                        // onError receives the whole WorkInfo, whose output data holds the "error"
                        // entry, and it runs before onComplete.
                        State.FAILED -> {
                            onError?.invoke(workInfo)
                            onComplete?.invoke()
                        }
                        State.SUCCEEDED -> {
                            onComplete?.invoke()
                            onSuccess?.invoke()
                        }
                        else -> Unit
                    }
                }
        }

        private const val KEY_RECORD_SAVE_NEW = "KEY_RECORD_SAVE_NEW"
    }
}
