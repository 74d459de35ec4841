package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation

/** The error half of the cover lookup: the failure goes to the cover list's LiveData as a failed result. */
class FindAllBookCoverCoroutine(
    private val liveData: MutableLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        liveData.value = ResultBoolean<Any?>(false, error.message, null)
    }
}
