/*
 * Error handler that posts the thrown exception's message as an error Resource into the given
 * LiveData.
 */
package dalvivan.me.settings.ui.user.vip

import androidx.lifecycle.MutableLiveData
import dalvivan.me.lightbookkeeping.Resource

class VipInfoErrorCoroutine(private val liveData: MutableLiveData<Resource<Any?>>) {

    suspend operator fun invoke(e: Throwable) {
        liveData.value = Resource.error(e.message)
    }

}
