/*
 * Turns any thrown error into a failure result with status 400 and the error's message, and posts
 * it to the held live data.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import java.net.HttpURLConnection

class ActivateByCodeContinuation(private val liveData: MutableLiveData<ApiResult<Unit>>) {
    suspend operator fun invoke(throwable: Throwable) {
        val errMsg = throwable.toErrorMessage()
        liveData.value = ApiResult.Failure(HttpURLConnection.HTTP_BAD_REQUEST, errMsg)
    }
}
