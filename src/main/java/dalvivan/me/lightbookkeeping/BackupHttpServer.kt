/*
 * Runs a NanoHTTPD server on port 1179 that lets another device on the same network fetch this
 * device's backup in two steps. The client first requests /bkplist and gets JSON with a download
 * URL made from the Wi-Fi address, the port, /getbkp and the backup file's absolute path. It then
 * requests that URL, and the file is streamed if it lies inside the backup directory. Other paths
 * get an HTML 404 page, and the root or an empty path gets a greeting page.
 */
package dalvivan.me.lightbookkeeping

import android.content.Context
import android.net.wifi.WifiManager
import android.text.format.Formatter
import fi.iki.elonen.NanoHTTPD
import java.io.File
import java.io.FileInputStream
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.forlist.extrainfo.util.toJson
import com.google.gson.annotations.SerializedName
import dalvivan.me.lightbookkeeping.StoragePaths as AppPaths

class BackupHttpServer : NanoHTTPD(PORT) {

  data class ServerBackupData(
      @SerializedName("file")
      val file: String
  )

  override fun serve(session: IHTTPSession): Response {
    /**
     * A null or blank URI, or exactly "/", makes this chain null, so the elvis at the end answers
     * with the greeting page.
     */
    return (session.uri?.takeIf { !it.isBlank() && it != "/" })?.run {

      when {
        startsWith(USER_BACKUP_FILE_LIST) -> {
          try {
            val server: ServerBackupData

            val bkpDb = File(AppPaths.backupDir, "ServerBackup.db")

            // ServerBackup.zip is preferred and ServerBackup.db is the fallback; with neither,
            // file and url stay null and the 3099 reply is sent.
            val file = File(AppPaths.backupDir, "ServerBackup.zip").let {
              if (it.exists()) it else if (bkpDb.exists()) bkpDb else null
            }
            val url = file?.run {
              "http://" + getLocalIpAddress() + ":" + PORT +
                  USER_BACKUP_FILE_DOWNLOAD + absolutePath
            }

            return when {
              url == null || url.isBlank() -> {
                newJsonResponse(this@BackupHttpServer, 3099, "服务端备份文件不存在")
              }
              else -> {
                server = ServerBackupData(
                    url)
                newJsonResponse(this@BackupHttpServer, 200, data=server)
              }
            }
          } catch (throwable: Exception) {
            writeLog("yiyujizhang\nNanoHTTPD [transfer] server error: $throwable")
            return newJsonResponse(this@BackupHttpServer, 500, throwable.toString())
          }
        }
        startsWith(USER_BACKUP_FILE_DOWNLOAD) -> {
          try {
            // Everything after the prefix is taken as the file path, matching the absolute path
            // placed in the listing URL.
            val file: File = File(removePrefix(USER_BACKUP_FILE_DOWNLOAD))
            return when {
              // Only files inside the backup directory are served
              !file.exists() || !file.canonicalPath.startsWith(
                  File(AppPaths.backupDir).canonicalPath + File.separator) ->
                newJsonResponse(this@BackupHttpServer, 3099, "Server端不存在备份文件")
              else -> {
                val stream = FileInputStream(file)
                return newFixedLengthResponse(Response.Status.OK,
                    "application/octet-stream", stream, stream.available().toLong())
              }
            }
          } catch (e: Exception) {
            writeLog("yiyujizhang\nNanoHTTPD [download] server error: $e")
          }
          // Reached only when the download branch threw, since both of its cases return.
          newNotFoundResponse()
        }
        else -> newNotFoundResponse()
      }
    } ?: newFixedLengthResponse(Response.Status.OK, MIME_HTML, "<html><body><h1>Hi~ this is the local server of YiYuJiZhang.<br><br>Please use a device under the same LAN to directly click \"Transfer-to device\" to migrate data between Android devices.<br><br><br>Thank you for using YiYuJiZhang App, and wish you a happy journey ahead!</h1></body></html>\n")
  }

  companion object {

    const val USER_BACKUP_FILE_DOWNLOAD = "/getbkp"

    const val USER_BACKUP_FILE_LIST = "/bkplist"

    private const val PORT = 1179

    /**
     * Only code 200 gives HTTP 200; 3099 and 500 are both sent with a 404 status, and the JSON
     * body carries the actual code.
     */
    private fun newJsonResponse(server: BackupHttpServer, code: Int, message: String = "", data: ServerBackupData? = null): Response {
      return newFixedLengthResponse(
          when (code) {
            200 -> Response.Status.OK
            else -> Response.Status.NOT_FOUND
          }, "application/json; charset=UTF-8", toJson(
          ApiResponse(code = code, message = message, data = data)
      )
      )
    }

    private fun newNotFoundResponse(): Response {
      val sb = StringBuilder()
      sb.append("<html><body>")
      sb.append("404 Not Found")
      sb.append("</body></html>")
      return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_HTML, sb.toString())
    }

    @JvmStatic
    fun getLocalIpAddress(): String {
      // Returns "non" when there is no DHCP info, and that text then ends up inside the listing
      // URL.
      val wifiManager = YiYuApp.getInstance().applicationContext.getSystemService(Context.WIFI_SERVICE)
          as WifiManager

      @Suppress("DEPRECATION") return wifiManager.dhcpInfo?.ipAddress?.run {
        Formatter.formatIpAddress(this)
      } ?: "non"
    }
  }
}
