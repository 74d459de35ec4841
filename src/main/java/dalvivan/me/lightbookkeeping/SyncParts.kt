package dalvivan.me.lightbookkeeping

import android.database.Cursor
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.YiYuDatabase
import dalvivan.me.base.workers.AutoWebDAVUploadBackupWorker
import java.io.IOException
import java.lang.reflect.Type
import java.net.URLEncoder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent

/** The signed-in user's records on the sync server; yiyu.sync.url points it at this machine. */
private fun syncRecordsUrl(): String = System.getProperty("yiyu.sync.url", "https://sync.ledger.example/") +
    "records?uid=" + URLEncoder.encode(UserSession.currentUserId(), "UTF-8")

private fun syncDatabase(): YiYuDatabase = KoinJavaComponent.get(YiYuDatabase::class.java)

/**
 * Runs one exchange with the sync server on the IO threads: null when the server took it (envelope
 * code 200) and handle went through, else the server's message or the error's.
 */
private suspend fun <T> syncCall(request: Request, type: Type, handle: (T) -> Unit): String? = try {
    withContext(Dispatchers.IO) {
        KoinJavaComponent.get<OkHttpClient>(OkHttpClient::class.java).newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP " + response.code)
            val reply: ApiResponse<T> = Gson().fromJson(response.body!!.string(), type)
            if (reply.code != 200) reply.message ?: "sync failed: " + reply.code else null.also { handle(reply.data) }
        }
    }
} catch (e: Exception) {
    e.localizedMessage ?: e.toString()
}

/** Brings the server's records that this device lacks into its database. */
object LocalSyncer {
    /** The run that a record's save asks for only sends (CloudSyncer): nothing comes in. */
    suspend fun sync(recordSaveNew: Boolean): String? {
        if (recordSaveNew || !UserSession.isLoggedIn) return null
        val type = object : TypeToken<ApiResponse<List<Map<String, Any?>>>>() {}.type
        return syncCall<List<Map<String, Any?>>>(Request.Builder().url(syncRecordsUrl()).build(), type) { rows ->
            val db = syncDatabase()
            // Only the columns this device's record table has; a record it holds already stays as it is.
            val columns = db.query("SELECT * FROM record LIMIT 0", null).use { it.columnNames }
            val sql = "INSERT OR IGNORE INTO record (" + columns.joinToString() + ") VALUES (" +
                columns.joinToString { "?" } + ")"
            db.runInTransaction {
                rows.forEach { row -> db.openHelper.writableDatabase.execSQL(sql, Array(columns.size) { row[columns[it]] }) }
            }
        }
    }
}

/** Sends this device's records to the server, which keeps each by its id. */
object CloudSyncer {
    /** Every run sends, the one that a record's save asks for too. */
    suspend fun upload(recordSaveNew: Boolean): String? {
        if (!UserSession.isLoggedIn) return null
        val rows = withContext(Dispatchers.IO) {
            syncDatabase().query("SELECT * FROM record", null).use { c ->
                buildList {
                    while (c.moveToNext()) add((0 until c.columnCount).associate { c.getColumnName(it) to c.value(it) })
                }
            }
        }
        val body = Gson().toJson(rows).toRequestBody("application/json; charset=utf-8".toMediaType())
        return syncCall<Int>(Request.Builder().url(syncRecordsUrl()).post(body).build(),
            object : TypeToken<ApiResponse<Int>>() {}.type) {}
    }

    private fun Cursor.value(index: Int): Any? = when (getType(index)) {
        Cursor.FIELD_TYPE_NULL -> null
        Cursor.FIELD_TYPE_INTEGER -> getLong(index)
        Cursor.FIELD_TYPE_FLOAT -> getDouble(index)
        else -> getString(index)
    }
}

/** The automatic WebDAV backup, queued as AppWorker queues it; the worker checks its switch itself. */
object BackupSyncer {
    /** A record's save backs nothing up. */
    fun sync(recordSaveNew: Boolean) {
        if (recordSaveNew || !AppSettings.isAutoWebDavBackup()) return
        WorkManager.getInstance(YiYuApp.getInstance()).enqueue(
            OneTimeWorkRequest.Builder(AutoWebDAVUploadBackupWorker::class.java)
                .setInputData(workDataOf("KEY_MODE_AUTO" to true)).build()
        )
    }
}
