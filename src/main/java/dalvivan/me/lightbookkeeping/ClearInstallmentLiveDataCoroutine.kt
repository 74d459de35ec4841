/*
 * Clears the wrapped LiveData by setting its value to null.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

class ClearInstallmentLiveDataCoroutine<T>(private val liveData: MutableLiveData<T?>)
{
    suspend fun run()
    {
        liveData.value = null
    }
}
