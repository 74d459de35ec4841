/*
 * Copies BackupManager's temporary backup over the app database file if that backup exists, then
 * posts the copy result to deleteState with the error's message, or false when there is no backup.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.core.YiYuApp

/**
 * 恢复备份出错时：若存在临时备份则将其还原到数据库，并发布还原结果
 */
suspend fun AccountViewModel.restoreBackup2DB(e: Throwable) {
    val backupDbPath = BackupManager.INSTANCE.tempBackupPath
    val restore2Db = if (BackupManager.INSTANCE.fileUtils.fileExists(backupDbPath)) {
        BackupManager.INSTANCE.fileUtils.copyFile(backupDbPath, YiYuApp.getInstance().databaseFilePath)
    } else {
        false
    }
    deleteState.value = ResultBoolean(restore2Db, e.message, Unit)
}
