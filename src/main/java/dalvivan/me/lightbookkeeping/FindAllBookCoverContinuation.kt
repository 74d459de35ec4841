/*
 * Fetches the book cover list on the IO dispatcher through FetchBookCoversContinuation. It then
 * sets the LiveData to a successful ResultBoolean with an empty message that carries the list.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindAllBookCoverContinuation(private val liveData: MutableLiveData<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        val covers = withContext(Dispatchers.IO, FetchBookCoversContinuation())
        liveData.value = ResultBoolean(true, "", covers)
    }
}
