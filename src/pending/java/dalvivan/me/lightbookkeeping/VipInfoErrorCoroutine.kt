package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class VipInfoErrorCoroutine(private val liveData: MutableLiveData<Any>) {
    fun onError(e: Throwable) {
        // Only e.message is kept, and it may be null.
        liveData.value = failureResultWithDefault<VipInfo>(e.message)
    }
}
