/*
 * Sets the wrapped LiveData's value to null, clearing it for observers.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class ClearLiveDataCoroutine(private val liveData: MutableLiveData<Any?>) {

    suspend fun clear() {
        liveData.value = null
    }
}
