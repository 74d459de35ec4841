package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.AccountBook
import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/*
 * The new-record page's jobs, each run through BaseViewModel.go (executor, then error handler) or
 * launched on the view model's scope. The last constructor argument of each is the continuation
 * slot the page passes as null; it is not used.
 */

/** Edits a record: the repository moves the balances from the old record and assets to the new. */
class UpdateRecordAssetCoroutine(
    private val viewModel: RecordListViewModel,
    private val oldRecord: Record,
    private val newRecord: Record,
    private val category: RecordCategory,
    private val oldAsset: Asset?,
    private val newAsset: Asset?,
    private val template: TemplateRecord?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.recordRepository.updateRecord(oldRecord, newRecord, category, oldAsset, newAsset, template)
        viewModel.recordsState.value = ResultInfo(200, "", newRecord)
    }
}

/** Saves a new record, charging its asset, and reports it to the page. */
class SaveRecordCoroutine(
    private val viewModel: RecordListViewModel,
    private val record: Record,
    private val category: RecordCategory?,
    private val asset: Asset?,
    private val template: TemplateRecord?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.recordRepository.saveRecord(record, category, asset, template, true)
        viewModel.recordsState.value = ResultInfo(200, "", record)
    }
}

/** A failed save or edit: code 400 with the error's message, which the page shows. */
class SaveRecordErrorHandler(
    private val viewModel: RecordListViewModel,
    @Suppress("UNUSED_PARAMETER") record: Record,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.recordsState.value = ResultInfo(400, error.message ?: error.toString(), null)
    }
}

/** Loads the book a record belongs to, for its name. */
class FetchBookCoroutine(
    private val viewModel: RecordListViewModel,
    private val bookId: Int,
    private val result: MutableLiveData<AccountBook?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        result.value = viewModel.recordRepository.getAccountBook(bookId)
    }
}

/** A failed book load leaves the name as it is. */
class FetchBookErrorHandler(
    private val result: MutableLiveData<AccountBook?>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        error.printStackTrace()
        result.value = null
    }
}

/** Stores a remark in the category's remark history. */
class SaveRemarkCoroutine(
    private val viewModel: RecordListViewModel,
    private val remark: Remark,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.recordRepository.saveRemark(remark)
    }
}

/** Failures of a background job are only printed. */
class ThenErrorHandler(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        error.printStackTrace()
    }
}

/** Runs the executor; a failure goes to thenError; with needAutoBackup a backup follows. */
class LaunchWithErrorHandler(
    private val executor: suspend () -> Unit,
    private val needAutoBackup: Boolean,
    private val thenError: suspend (Throwable) -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            executor()
        } catch (error: Throwable) {
            thenError(error)
        } finally {
            if (needAutoBackup) {
                BackupManager.runAutoBackup()
            }
        }
    }
}

/** A failed transfer edit is posted to transferResult for the page. */
class TransferUpdateErrorCoroutine(
    private val viewModel: TransferViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        viewModel.transferResult.value = ResultBoolean(false, error.message ?: "", null)
    }
}
