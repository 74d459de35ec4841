/*
 * Imports a yi2a JSON backup into the local database as a single suspend extension that emits its
 * outcome to the LiveData scope. Four checks run before any write: the detected file type, reading
 * the whole file into memory as UTF-8, a non-empty text check, and a Gson parse into ImportIOS
 * followed by hasData. Each failed check emits an ErrorState and returns. Most tables are written
 * through their DAOs, record templates through raw SQL, and remarks only when a preference allows
 * it.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import com.google.gson.GsonBuilder
import java.io.File
import dalvivan.me.base.core.AppPreferences

/**
 * 导入 yi2a 备份文件：解析后清空数据库，再按顺序写入各表，并通过 [UiState] 发出结果。
 */
suspend fun LiveDataScope<UiState<Unit>>.importFileAction(
    file: File,
    importFromIosViewModel: ImportFromIosViewModel
) {
    val fileType = FileTypeDetector.detect(file)
    // Only a detected, non-empty type other than "yi2a" is rejected; an empty detection result
    // falls through, so the JSON parse decides.
    if (!StringUtils3.isEmpty(fileType) && fileType != "yi2a") {
        emit(UiState.ErrorState(DateConverter.toErrorMessage(Throwable("不支持的文件类型"))))
        return
    }
    // Any read exception is reported as a file-too-large message, whatever its real cause.
    val fileText = try {
        file.readText(Charsets.UTF_8)
    } catch (e: Exception) {
        emit(UiState.ErrorState(DateConverter.toErrorMessage(Throwable("文件可能太大了，无法完成读取"))))
        return
    }
    if (StringUtils3.isEmpty(fileText)) {
        emit(UiState.ErrorState(DateConverter.toErrorMessage(Throwable("无法读取文件内容"))))
        return
    }

    try {
        val backup = GsonBuilder().create().fromJson(fileText, ImportIOS::class.java)
        // A backup that parses but reports no data stops here, before the clear, so the existing
        // tables stay untouched.
        if (!backup.hasData()) {
            emit(UiState.ErrorState(DateConverter.toErrorMessage(Throwable("没有数据可导入"))))
            return
        }
        // The clear and every write below are one transaction, so a failure midway rolls them all
        // back and the existing data stays.
        importFromIosViewModel.database.beginTransaction()
        try {
            // 清空目标库
            importFromIosViewModel.database.clearAllTables()

            // 依次写入各表
            backup.books?.forEach { importFromIosViewModel.database.accountBookDao.insert(it) }
            // A null section is skipped by the safe call, so that table stays empty after the
            // clear.
            backup.categories?.let { importFromIosViewModel.database.recordCategoryDao.insertCategories(it) }
            backup.assets?.let { importFromIosViewModel.database.assetDao.insertAll(it) }
            backup.records?.let { importFromIosViewModel.database.recordDao.insertRecords(it) }
            backup.budgets?.forEach { importFromIosViewModel.database.budgetDao.insert(it) }
            backup.importPlatforms?.forEach { importFromIosViewModel.database.importPlatformDao.insert(it) }
            backup.installments?.forEach { importFromIosViewModel.database.installmentDao.insertInstallment(it) }
            backup.periods?.forEach { importFromIosViewModel.database.recordPeriodDao.insert(it) }
            backup.reminders?.forEach { importFromIosViewModel.database.reminderEventDao.insertReturningId(it) }
            backup.tags?.let { importFromIosViewModel.database.tagRepository().saveTags(it) }
            // Backup references are rebuilt as TagRecordCrossRef from their tagId and recordId.
            backup.tagRefs?.let { refs -> importFromIosViewModel.database.tagRepository().saveTagRefs(refs.map { TagRecordCrossRef(it.tagId, it.recordId) }) }
            backup.templates?.forEach {
                // Templates go through the same database's writable handle, so they share the
                // transaction; used_times is fixed at 0 and booleans are bound as 1 or 0.
                importFromIosViewModel.database.openHelper.writableDatabase.execSQL(
                    "INSERT INTO record_template (id, type, remark, money, fee, record_cat_id, asset_id, asset_id2, used_times, auto_save, " +
                        "book_id, exclude_budget, exclude_ex_in, tags, create_date) VALUES (?, ?, ?, ?, ?, ?, ?, ?, 0, ?, ?, ?, ?, ?, ?)",
                    arrayOf<Any?>(it.id, it.type, it.remark, it.money, it.fee, it.recordCatId, it.assetId, it.assetId2, if (it.autoSave) 1 else 0,
                        it.bookId, if (it.excludeBudget) 1 else 0, if (it.excludeExpenseAndIncome) 1 else 0, KoinHolder().fromTags(it.tags), it.createDate)
                )
            }
            backup.bankCards?.forEach { importFromIosViewModel.database.bankCardDao.insert(it) }
            backup.wishes?.forEach { importFromIosViewModel.database.wishDao.insertWish(Wish(it.wishId, it.wishContent, it.wishValue, it.createDate, it.isRealized, it.realizedDate)) }

            // 仅在开启历史备注时逐条导入备注
            val preferences = AppPreferencesHolder.preferences ?: AppPreferences().also { AppPreferencesHolder.preferences = it }
            // When disabled, backup remarks are dropped even though the remark table was already
            // cleared.
            if (preferences.historyRemarkEnable) {
                backup.remarks?.forEach { importFromIosViewModel.database.remarkDao.save(it) }
            }

            backup.moneySavePlans?.let { MoneySavePlanDao(importFromIosViewModel.database).savePlans(it) }
            backup.moneySavePlanRecords?.forEach { MoneySavePlanDao(importFromIosViewModel.database).saveRecord(it) }
            // Must stay the last step in the try, so that any earlier throw leaves the transaction
            // unmarked and endTransaction rolls it back.
            importFromIosViewModel.database.setTransactionSuccessful()
        } finally {
            importFromIosViewModel.database.endTransaction()
        }

        // Emitted only after endTransaction has returned, and never after a failed write.
        emit(UiState.IosBackupResultSuccess(Unit))
    } catch (error: Exception) {
        // A parse or write failure lands here; a write failure has rolled back the clear and the
        // writes before it, so the tables hold what they held before the import.
        emit(UiState.ErrorState(DateConverter.toErrorMessage(error)))
    }
}
