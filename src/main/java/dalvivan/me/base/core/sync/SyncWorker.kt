package dalvivan.me.base.core.sync

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import org.koin.core.component.KoinComponent
import androidx.work.OneTimeWorkRequest as OneShotWorkRequest
import androidx.work.ExistingWorkPolicy as UniqueWorkPolicy
import androidx.work.WorkManager as WorkManagerProvider
import androidx.work.WorkInfo.State as WorkState

class SyncWorker(
    appContext: Context,
    workerParameters: WorkerParameters,
) : CoroutineWorker(appContext, workerParameters),
    KoinComponent {

    override suspend fun doWork(): Result {
        return try {
            val syncer = Syncer.getInstance()
                ?: return Result.failure()
            // Absent input reads as false.
            val recordSaveNew = inputData.getBoolean(KEY_RECORD_SAVE_NEW, false)
            // runSync returns null on success; any non-null value becomes the failure output under
            // "error".
            syncer.runSync(recordSaveNew)?.let { error ->
                Result.failure(
                    workDataOf(
                        "error" to error
                    )
                )
            } ?: Result.success()
        } catch (e: Exception) {
            // Exceptions are also reported as failure, with the message, which may be null, under
            // the same key.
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
            val builder = OneShotWorkRequest.Builder(SyncWorker::class.java)
            // The flag is read back in doWork()
            builder.setInputData(workDataOf(
                SyncWorker.KEY_RECORD_SAVE_NEW to highPriority,
            ))
            val workRequest = builder.build()

            WorkManagerProvider.getInstance(appContext).enqueueUniqueWork(
                uniqueWorkName,
                UniqueWorkPolicy.KEEP,
                workRequest,
            )

            // Callbacks fire only while lifecycleOwner is active; a null workInfo falls to the
            // else branch.
            WorkManagerProvider.getInstance(appContext).getWorkInfoByIdLiveData(workRequest.id)
                .observe(lifecycleOwner) { workInfo ->
                    when (workInfo?.state) {
                        WorkState.RUNNING -> onStart?.invoke()
                        // On failure onError runs before onComplete, but on success onComplete
                        // runs before onSuccess.
                        WorkState.FAILED -> {
                            onError?.invoke(workInfo)
                            onComplete?.invoke()
                        }
                        WorkState.SUCCEEDED -> {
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
