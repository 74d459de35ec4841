package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

/**
 * The error half of a view model's launch: a debt view model reports the failure as a failed
 * delete result, any other view model on its errorMessage.
 */
class ErrorHandlerCoroutine(
    private val viewModel: BaseViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) {
        val message = error.message ?: error.toString()
        if (viewModel is DebtViewModel) {
            viewModel.deleteResult.value = ResultBoolean(false, message, null)
        } else {
            viewModel.errorMessage.value = message
        }
    }
}
