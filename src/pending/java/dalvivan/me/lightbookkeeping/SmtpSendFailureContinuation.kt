/*
 * Hands the error's converted message to the failure callback, then calls the finish callback.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<String>.SmtpSendFailureContinuation(
    onFailed: (String?) -> Unit,
    onFinished: () -> Unit,
    e: Throwable
) {
    onFailed(DateConverter.toErrorMessage(e))
    onFinished()
}
