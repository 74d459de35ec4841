/*
 * Reports a failure as a false deleteResult on the view model, carrying the throwable's message or
 * else its string form.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class DeleteBookCoroutine(private val viewModel: BookDetailViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(throwable: Throwable){
        viewModel.deleteResult.value = ResultBoolean(false, throwable.message ?: throwable.toString(), null)
    }
}
