/*
 * Collects backup database files from the manual and automatic backup directories on the IO
 * dispatcher, then publishes them as a successful result on the view model. Each listed file is
 * passed to a FileCollector that holds the shared files list. The result is returned as a
 * read-only copy of that list.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun AccountViewModel.findAllBackupFiles() {
    val list = withContext(Dispatchers.IO) {
        val files = ArrayList<BackupLocalFile>()
        val collector = FileCollector(files)
        // The pattern matches names made only of non-whitespace characters that end in .db. A null
        // listing is skipped.
        ServiceLocator.INSTANCE.getService().listFiles(StoragePaths.manualBackupDir, "[\\S]*\\.db")?.let { manualFiles ->
            manualFiles.forEach {
                collector.invoke(it)
            }
        }
        ServiceLocator.INSTANCE.getService().listFiles(StoragePaths.autoBackupDir, "[\\S]*\\.db")?.let { autoFiles ->
            autoFiles.forEach {
                collector.invoke(it)
            }
            // Sorting happens only when the auto directory could be listed.
            if (files.size > 1) {
                files.sortWith(DescendingComparator<BackupLocalFile>())
            }
        }
        files.toList()
    }
    // This runs after withContext returns, back on the caller's context, with an empty message.
    localFilesState.value = ResultBoolean(true, "", list)
}
