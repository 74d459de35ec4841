package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation

class PreviewCategoriesCoroutine(private val liveData: MutableLiveData<Any?>, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(scope: Throwable) {
        // The error itself is ignored. Each call replaces the value with a new empty list.
        liveData.value = ArrayList<Any?>()
    }
}
