/*
 * Performs a blocking HTTP GET of url on whichever thread invokes it, then posts the body or any
 * exception back through ViewFactory.runOnMain. The class is itself a no-argument function, so it
 * can be passed anywhere a () -> Unit is expected.
 */
package dalvivan.me.lightbookkeeping

import java.net.HttpURLConnection
import java.net.URL

class HttpFetchTask(
    val url: String,
    val onSuccess: (String) -> Unit,
    val onError: (Exception) -> Unit
) : () -> Unit {
    override fun invoke() {
        try {
            val url = URL(url)
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.setRequestProperty("Accept-Charset", "UTF-8")
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
            connection.useCaches = false
            // Redirects are not followed, and connecting and reading each time out after five
            // seconds.
            connection.instanceFollowRedirects = false
            connection.connectTimeout = 5 * 1000 //单位毫秒
            connection.readTimeout = 5 * 1000 //单位毫秒
            val sb = StringBuilder()
            try {
                connection.connect()
                val stream = connection.inputStream
                // Lines are appended without separators, so a multi-line body arrives as one
                // joined string.
                stream.bufferedReader().use { reader ->
                    do {
                        val line = reader.readLine()
                        line ?: break
                        sb.append(line)
                    } while (true)
                }
                stream.close()
            } finally {
                connection.disconnect()
            }
            // onSuccess is posted only after disconnect. Any failure, including a timeout or an
            // error status that makes inputStream throw, goes to onError instead.
            ViewFactory.runOnMain { onSuccess(sb.toString()) }
        } catch (e: Exception) {
            ViewFactory.runOnMain { onError(e) }
        }
    }
}
