/*
 * Converts a failure into an error result and publishes it to the LiveData that holds a record
 * result.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import dalvivan.me.base.database.entities.Record

internal class TransferFeeErrorContinuation(
    private val liveData: MutableLiveData<ResultBoolean<Record>>
) {
    suspend operator fun invoke(e: Throwable) {
        liveData.value = errorResultWithDefault(e)
    }
}
