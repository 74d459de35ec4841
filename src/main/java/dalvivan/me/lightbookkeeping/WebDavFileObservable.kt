/*
 * Downloads a file over WebDAV and saves it as the app's database file, then emits the save result
 * once and completes.
 */
package dalvivan.me.lightbookkeeping

import io.reactivex.Emitter
import dalvivan.me.base.core.YiYuApp
import okhttp3.Headers
import okhttp3.Request
import java.io.IOException

class WebDavFileObservable<T>(
    private val viewModel: AccountViewModel,
    private val filePath: String
) : IoConsumer<Boolean> {

    @Throws(IOException::class)
    override fun accept(e: Emitter<Boolean>) {
        // Credentials are read from the app settings on each call.
        val sardine = WebDavClientWrapper().apply {
            setCredentials(AppSettings.getWebDavAccount(), AppSettings.getWebDavPassword())
        }
        val url = filePath
        val headers = emptyMap<String, String>()
        val okHttpHeadersBuilder = Headers.Builder()
        // The header map is empty, so no extra headers are added to the request.
        headers.forEach { (key, value) ->
            okHttpHeadersBuilder.add(
                key.trim(),
                value.trim()
            )
        }
        val okHttpHeaders = okHttpHeadersBuilder.build()
        val request = Request.Builder()
            .url(url)
            .get()
            .headers(okHttpHeaders)
            .build()
        // download the remote file and hand its bytes to the repository
        val byteStream = sardine.execute(request, StreamResponseHandler())
        // use closes the stream after the whole body has been read into memory.
        val byteArray = byteStream.use { it.readBytes() }

        val result = viewModel.repository.value.saveFile(YiYuApp.getInstance().databaseFilePath, byteArray)

        // Exceptions from the download or the save escape accept before anything is emitted.
        e.onNext(result)
        e.onComplete()
    }
}
