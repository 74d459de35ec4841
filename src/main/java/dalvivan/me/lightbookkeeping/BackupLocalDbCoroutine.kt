/*
 * Builds a file path in the manual backup folder from a timestamp and the app version, then has
 * BackupManager save to it and prune the folder, all on the IO dispatcher.
 */
package dalvivan.me.lightbookkeeping

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp

suspend fun AccountViewModel.backupLocalDB() {
    val result = withContext(Dispatchers.IO) {
        val key = StoragePaths.manualBackupDir
        val now = DateHelper.getInstance()
        val target = StringBuilder().append(key).append(File.separator)
            .append("YiYu_backup_")
            .append(now.getFileNameTimestamp())
            .append("_v")
            .append(getAppVersionName(YiYuApp.instance))
            .append("-Manual.db")
            .toString()
        BackupManager.INSTANCE.saveBackupAndPrune(key, target)
    }
    // The boolean from the save and prune step is written to saveState once withContext has
    // returned.
    saveState.value = ResultBoolean(result, "", Unit)
}
