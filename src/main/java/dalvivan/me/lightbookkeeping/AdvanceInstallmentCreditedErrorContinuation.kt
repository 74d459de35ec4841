/*
 * Publishes an error result built from the thrown exception into the held LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

internal class AdvanceInstallmentCreditedErrorContinuation(
    private val liveData: MutableLiveData<Any?>
) {
    suspend operator fun invoke(e: Throwable) {
        liveData.value = errorResultWithDefault<Unit>(e)
    }
}
