/*
 * Builds an error handler that posts the throwable's message to liveData as an error result.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

internal fun VipActivationErrorLambda(liveData: MutableLiveData<Any?>): suspend (Throwable) -> Unit = { throwable ->
    liveData.value = ResultUtils.errorWithMessage<Any?>(throwable.message)
}
