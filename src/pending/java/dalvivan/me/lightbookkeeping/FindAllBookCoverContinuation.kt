package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FindAllBookCoverContinuation(private val liveData: MutableLiveData<Any?>) : suspend () -> Unit {
    override suspend fun invoke() {
        // The fetch runs on IO. The value is set back on the calling context, which must be the
        // main thread for MutableLiveData.
        val covers = withContext(Dispatchers.IO, FetchBookCoversContinuation())
        liveData.value = successResult(covers)
    }
}
