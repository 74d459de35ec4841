/*
 * Restores a backup file over the app database on the IO dispatcher, first copying the live
 * database to a temp path. The copy's boolean result is posted through deleteState.
 */
package dalvivan.me.lightbookkeeping

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp

internal suspend fun AccountViewModel.restoreBackupCoroutine(restoreFile: File) {
    val restore = withContext(Dispatchers.IO) {
        val pathname = restoreFile.path
        val restoreTemp = BackupManager.INSTANCE.tempBackupPath
        // The temp file is created empty if it does not exist, before the database is copied into
        // it.
        if (!BackupManager.INSTANCE.fileUtils.fileExists(restoreTemp)) {
            BackupManager.INSTANCE.fileUtils.createFile(restoreTemp, "")
        }

        // Save the current database to the temp file, then copy the backup over the database
        if (BackupManager.INSTANCE.fileUtils.copyFile(YiYuApp.getInstance().getDatabaseFilePath(), restoreTemp)) {
            if (BackupManager.INSTANCE.fileUtils.fileExists(pathname)) {
                BackupManager.INSTANCE.fileUtils.copyFile(pathname, YiYuApp.getInstance().getDatabaseFilePath())
            } else {
                // A missing backup file gives false and leaves the database untouched.
                false
            }
        } else {
            // If saving the current database fails, no restore is attempted.
            false
        }
    }
    deleteState.value = ResultBoolean(restore, "", Unit)
}
