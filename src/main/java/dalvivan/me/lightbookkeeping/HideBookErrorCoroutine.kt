/*
 * Error handler for a book detail operation. It wraps the throwable in a failed ResultBoolean,
 * using its message or, if that is null, its string form.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class HideBookErrorCoroutine(private val viewModel: BookDetailViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
    // The failure is reported through settleResult, not rethrown.
    viewModel.settleResult.value = ResultBoolean(false, error.message ?: error.toString(), null)
    }
}
