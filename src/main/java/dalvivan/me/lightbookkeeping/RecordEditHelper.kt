/*
 * Lazily resolves the database through Koin, exposes its asset and record DAOs, runs suspend work
 * in a lifecycle scope and opens a remark editing dialog. launchSafely runs an executor, routes
 * any Throwable to errorHandler and can trigger an automatic backup at the end.
 * showRemarkEditDialog prefills the record's remark and hands the input to SaveContentCallback
 * together with an EditRemarkAction.
 */
package dalvivan.me.lightbookkeeping

import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.ModalDialog
import com.afollestad.materialdialogs.input.input
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.database.entities.Record
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

object RecordEditHelper : KoinComponent {

    /**
     * The database is looked up only on first DAO access, and SYNCHRONIZED lets concurrent first
     * callers share one instance.
     */
    private val databaseLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<YiYuDatabase>()
    }
    /**
     * These getters ask the database for the DAO on every access instead of storing it.
     */
    val assetDao get() = databaseLazy.value.getAssetDao()
    val recordDao get() = databaseLazy.value.getRecordDao()

    // Runs the executor on the main dispatcher, hands failures to errorHandler
    // and optionally starts the automatic backup afterwards
    fun launchSafely(
        lifecycleOwner: LifecycleOwner,
        executor: suspend () -> Unit,
        errorHandler: suspend (Throwable) -> Unit,
        backupInFinally: Boolean
    ): Job {
        // The job belongs to the owner's lifecycle scope, so it is cancelled when that owner is
        // destroyed.
        return lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            try {
                executor()
            } catch (error: Throwable) {
                errorHandler(error)
            } finally {
                // The finally block runs after success, failure or cancellation alike.
                if (backupInFinally)
                    BackupManager.runAutoBackup()
            }
        }
    }

    fun showRemarkEditDialog(
        activity: ComponentActivity,
        record: Record
    ) {
        val action = EditRemarkAction(activity = activity, specialTypeRecord = record)
        MaterialDialog(activity, ModalDialog).apply {
            title(R.string.special_record_type_operate_edit_remark)
            // Input is capped at 60 characters; the callback gets both the record and the action.
            input(
                hintRes = R.string.remark_input_hint,
                prefill = record.remark,
                maxLength = 60,
                callback = SaveContentCallback(
                    record,
                    action
                )
            )
            negativeButton(R.string.cancel)
            positiveButton(R.string.save)
            show()
        }
    }

}
