/*
 * Thin WebDAV client over OkHttp. Each operation builds a request with its WebDAV method (PUT,
 * MKCOL, PROPFIND) and runs it synchronously through execute, which hands the response to a
 * converter for the result. setCredentials replaces the shared client, so credentials apply to
 * every later call.
 */
package dalvivan.me.lightbookkeeping

import com.thegrizzlylabs.sardineandroid.model.Propfind
import java.io.IOException
import java.io.StringWriter
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class WebDavClientWrapper {

    var httpClient: OkHttpClient = OkHttpClient()

    fun setCredentials(username: String, password: String) {
        // Copies the current client's configuration and adds an authenticator that answers auth
        // challenges with these credentials.
        httpClient =
            httpClient.newBuilder().authenticator(BasicAuthenticator(username, password)).build()
    }

    @Throws(IOException::class)
    fun <T> execute(request: Request?, responseHandler: ResponseConverter<T>): T {
        // Blocking network call, so it must not run on Android's main thread; a null request fails
        // here with a NullPointerException.
        val response: Response = httpClient.newCall(request!!).execute()
        return responseHandler.convert(response)
    }

    @Throws(
        IOException::class
    )
    fun put(path: String, data: ByteArray) {
        val body: RequestBody = data.toRequestBody(null)

        // Replace all request headers with an empty set
        val headers: Headers = Headers.Builder().build()
        val request = Request.Builder()
            .url(path).put(body)
            .headers(headers)
            .build()
        execute(request, NullResponseHandler())
    }

    @Throws(
        IOException::class
    )
    fun createDirectory(path: String) {
        val request: Request = Request.Builder()
            .url(path)
            .method("MKCOL", null)
            .build()
        execute(request, NullResponseHandler())
    }


    @Throws(IOException::class)
    fun listResources(path: String, depth: Int, propfind: Propfind?): List<WebDavEntry> {
        val contentType: MediaType = "text/xml".toMediaType()
        val out = StringWriter()
        try {
            val serializer = xmlSerializer()
            serializer.write(propfind, out)
        } catch (e: java.lang.Exception) {
            // Serialization failures are rethrown unchecked, outside the declared IOException.
            throw java.lang.RuntimeException(e.message, e)
        }
        val content: String = out.toString()
        val body: RequestBody = content.toRequestBody(contentType)
        val request: Request = Request.Builder()
            .url(path)
            .header("Depth", if (depth < 0) "infinity" else depth.toString())
            .method("PROPFIND", body)
            .build()
        return execute(request, ResourcesResponseHandler())
    }

    @Throws(
        IOException::class
    )
    fun exists(path: String): Boolean {
        val request: Request = Request.Builder()
            .url(path)
            .header("Depth", "0")
            .method("PROPFIND", null)
            .build()
        return execute(request, ExistsResponseHandler())
    }

}
