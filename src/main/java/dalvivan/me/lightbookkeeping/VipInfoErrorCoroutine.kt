/*
 * Turns a thrown error into a failed VipInfo result with its message, posted on the given
 * LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class VipInfoErrorCoroutine(private val liveData: MutableLiveData<Any>) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        liveData.value = ResultUtils.failureResultWithDefault<VipInfo>(e.message)
    }
}
