/*
 * Turns a failure into a failed ResultBoolean on settleResultData, using the exception's message
 * or else its string form.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class SetBookMonthStartDayErrorCoroutine(private val viewModel: BookDetailViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
    // Errors reach observers through settleResultData.
    viewModel.settleResultData.value = ResultBoolean(false, e.message ?: e.toString(), null)
    }
}
