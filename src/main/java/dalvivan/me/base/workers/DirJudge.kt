/*
 * Runs as a background WorkManager job that writes one backup into the document tree the user
 * granted, inside a subfolder named Auto or Manual chosen by a stored flag. doWork reads the tree
 * URI from preferences and lists the tree's children with a DocumentsContract query. It then
 * reuses or creates the subfolder and replaces the backup file there through recreateFile. The
 * backup is the text from BackupDataSource, staged in a local temp file and copied into the
 * document, or a raw copy of the database file when that text is null. Any missing piece ends the
 * job with Result.failure.
 */
package dalvivan.me.base.workers

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.DocumentsContract
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.AppPreferences
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.BackupDataSource
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.lightbookkeeping.AppPreferencesHolder
import dalvivan.me.lightbookkeeping.AppInfo
import com.tencent.mmkv.MMKV
import dalvivan.me.lightbookkeeping.DocFile
import dalvivan.me.lightbookkeeping.DocFileImpl
import dalvivan.me.lightbookkeeping.DocRef
import dalvivan.me.lightbookkeeping.ExportRootPath
import dalvivan.me.lightbookkeeping.FileDescriptorMode
import dalvivan.me.lightbookkeeping.LocalBackupHelper
import dalvivan.me.lightbookkeeping.copyToUri
import dalvivan.me.lightbookkeeping.resetDirectory
import java.io.File

class DirJudge(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {
    override suspend fun doWork(): Result {
        var preferences = AppPreferencesHolder.preferences
        // When the holder is null, a new AppPreferences is created and stored back so later
        // readers share the same instance.
        if (preferences == null) {
            preferences = AppPreferences()
            AppPreferencesHolder.preferences = preferences
        }
        // Without a saved tree URI there is nowhere to write, so the job fails rather than asking
        // for a retry.
        val dirUri = preferences.documentUriTree?.let { Uri.parse(it) } ?: return Result.failure()

        val dirFile = DocFile.fromTreeUri(YiYuApp.getInstance(), dirUri)
        val treeUri = dirFile.uri
        val dirContext = dirFile.context
        // This flag from the default MMKV store picks both the subfolder name and the backup file
        // naming rule used below.
        val isAuto = MMKV.defaultMMKV().decodeBool("KEY_AUTO", false)
        val folderType = if (isAuto) "Auto" else "Manual"

        // 列出目录下的所有子文件
        val contentResolver = dirContext.contentResolver
        val childrenUri = DocumentsContract.buildChildDocumentsUriUsingTree(treeUri, DocumentsContract.getDocumentId(treeUri))
        val childUris = ArrayList<Uri>()
        var cursor: Cursor? = null
        // Any exception here, including the one raised when query returns a null cursor, is logged
        // and leaves childUris holding only what was read, possibly nothing; the folder lookup
        // then falls through to creation.
        try {
            cursor = contentResolver.query(childrenUri, arrayOf(DocumentsContract.Document.COLUMN_DOCUMENT_ID), null, null, null)
            while (cursor!!.moveToNext()) {
                childUris.add(DocumentsContract.buildDocumentUriUsingTree(treeUri, cursor.getString(0)))
            }
        } catch (e: Exception) {
            Log.w("DocumentFile", "Failed query: $e")
        } finally {
            if (cursor != null) {
                try {
                    cursor.close()
                } catch (rethrown: RuntimeException) {
                    throw rethrown
                } catch (ignored: Exception) {
                }
            }
        }
        val children = childUris.map { DocFileImpl(dirContext, it) }

        // The subfolder is matched by exact display name, and a match that no longer exists or is
        // not a directory is treated as missing.
        var dayFile: DocFile? = children.firstOrNull { folderType == it.name() }
        if (dayFile == null || !dayFile.exists() || !dayFile.isDirectory()) {
            var newFolderUri: Uri? = null
            try {
                // Creation errors are swallowed; a null URI makes the job fail at the check below.
                newFolderUri = DocumentsContract.createDocument(dirContext.contentResolver, treeUri, DocumentsContract.Document.MIME_TYPE_DIR, folderType)
            } catch (e: Exception) {
            }
            dayFile = if (newFolderUri != null) DocFileImpl(dirContext, newFolderUri) else null
        }

        if (dayFile == null) {
            return Result.failure()
        }

        val backupFileName: String
        // The auto name carries only the app version, so every auto run under one version targets
        // the same file and recreateFile replaces it; the manual name comes from
        // LocalBackupHelper.
        if (isAuto) {
            backupFileName = "YiYu_v" + AppInfo.versionName(YiYuApp.getInstance()) + "_auto.penny"
        } else {
            backupFileName = LocalBackupHelper.backupFileName()
        }

        val pennyFile = dayFile.recreateFile(backupFileName) ?: return Result.failure()

        // This call is made only for its side effects, since the returned instance is not used.
        YiYuDatabase.getInstance()
        val backupData = BackupDataSource.loadBackupData()
        if (backupData != null) {
//            未使用db文件作为备份
            val copied = withContext(Dispatchers.IO) {
                val fileDir = File(ExportRootPath.path)

                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }

                // The existence check is repeated after resetDirectory so the directory is present
                // before the temp file is created.
                fileDir.resetDirectory()

                if (!fileDir.exists()) {
                    fileDir.mkdirs()
                }

                val tempFile = File(fileDir, "yiyujizhang_backup_temp.penny")
                if (tempFile.exists()) {
                    tempFile.delete()
                }
                tempFile.createNewFile()
                tempFile.writeText(backupData, Charsets.UTF_8)

                // The text is staged in a local file and then copied. The result of this copy is
                // checked, as in the database branch.
                val copyResult = tempFile.copyToUri(pennyFile.uri(), FileDescriptorMode.Write)

                tempFile.delete()
                copyResult
            }
            if (!copied) {
                return Result.failure()
            }
        } else {
            // 没有备份数据时直接复制数据库文件
            var fileSuccess = false
            // The database copy gets the backup's base name with a .db suffix, so a backup named
            // x.penny gives x.db in the same subfolder.
            val dbFile = dayFile.recreateFile(backupFileName.removeSuffix(".penny") + ".db")
            if (dbFile != null) {
                fileSuccess = File(YiYuApp.getInstance().databaseFilePath).copyToUri(dbFile.uri(), FileDescriptorMode.Write)
            }
            if (!fileSuccess) {
                return Result.failure()
            }
        }
        return Result.success()
    }

    companion object {
        // 保证目录中永远只有一个
        @JvmStatic
        fun DocFile.recreateFile(displayName: String): DocFile? {
            var existing: DocRef?
            try {
                val app = YiYuApp.getInstance()
                // The child URI is built by appending an encoded slash and the name to this
                // directory's URI string, so the old file is found without a query; if building it
                // throws, no delete is attempted.
                val fileUri = Uri.parse("${uri()}%2f$displayName")
                existing = DocRef()
                existing.context = app
                existing.uri = fileUri
            } catch (e: Exception) {
                e.printStackTrace()
                existing = null
            }

            if (existing != null && existing.exists()) {
                // Deletion errors are ignored, and createFile runs whether or not the old document
                // was removed.
                try {
                    DocumentsContract.deleteDocument(existing.context.contentResolver, existing.uri)
                } catch (e: Exception) {
                }
            }

            return createFile(displayName)
        }
    }
}
