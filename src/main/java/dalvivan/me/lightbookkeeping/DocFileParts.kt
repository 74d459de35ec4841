package dalvivan.me.lightbookkeeping

import android.content.Context
import android.net.Uri
import android.provider.DocumentsContract
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/** A document that a Storage Access Framework provider holds: its context and uri. */
open class DocRef {
    lateinit var context: Context
    lateinit var uri: Uri

    fun uri(): Uri = uri

    /** True when the provider knows the document. */
    fun exists(): Boolean = column(DocumentsContract.Document.COLUMN_DOCUMENT_ID) != null

    protected fun column(name: String): String? = try {
        context.contentResolver.query(uri, arrayOf(name), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
    } catch (e: Exception) {
        null
    }
}

/** A document of a tree that the user picked: a folder to list and write in, or a file of it. */
open class DocFile : DocRef() {
    fun name(): String? = column(DocumentsContract.Document.COLUMN_DISPLAY_NAME)

    fun isDirectory(): Boolean = column(DocumentsContract.Document.COLUMN_MIME_TYPE) == DocumentsContract.Document.MIME_TYPE_DIR

    /** A new file named displayName in this folder; null when the provider makes none. */
    fun createFile(displayName: String): DocFile? = try {
        DocumentsContract.createDocument(context.contentResolver, uri, "application/octet-stream", displayName)
            ?.let { DocFileImpl(context, it) }
    } catch (e: Exception) {
        null
    }

    companion object {
        /** The picked tree's top folder. */
        @JvmStatic
        fun fromTreeUri(context: Context, treeUri: Uri): DocFile = DocFileImpl(context,
            DocumentsContract.buildDocumentUriUsingTree(treeUri, DocumentsContract.getTreeDocumentId(treeUri)))
    }
}

class DocFileImpl(context: Context, uri: Uri) : DocFile() {
    init {
        this.context = context
        this.uri = uri
    }
}

/** The modes that openFileDescriptor takes. */
enum class FileDescriptorMode(val mode: String) {
    Read("r"),
    Write("w"),
}

/** Where the app stages what it exports. */
object ExportRootPath {
    @JvmStatic
    val path: String get() = StoragePaths.appDataDir + File.separator + "Export"
}

object LocalBackupHelper {
    /** A manual backup's name: YiYu_backup_<date>_v<version>.penny. */
    @JvmStatic
    fun backupFileName(): String = "YiYu_backup_" + DateFormats.getInstance().currentFileNameDate() +
        "_v" + AppInfo.versionName(dalvivan.me.base.core.YiYuApp.getInstance()) + ".penny"
}

/** Removes what is at this path (a folder with all it holds), then makes the folder anew. */
fun File.resetDirectory() {
    if (exists()) deleteRecursively()
    mkdirs()
}

/** Copies this file into the document at toUri; false when it is missing or can't be written. */
fun File.copyToUri(toUri: Uri, mode: FileDescriptorMode): Boolean {
    if (!exists()) return false
    return try {
        dalvivan.me.base.core.YiYuApp.getInstance().contentResolver.openFileDescriptor(toUri, mode.mode)!!.use { descriptor ->
            FileInputStream(this).use { input -> FileOutputStream(descriptor.fileDescriptor).use { input.copyTo(it) } }
        }
        true
    } catch (e: Exception) {
        AppLogger.log("CopyFileToUri FAILED: " + e.message)
        false
    }
}
