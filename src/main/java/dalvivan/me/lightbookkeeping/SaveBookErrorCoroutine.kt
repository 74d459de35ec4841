package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

class SaveBookErrorCoroutine(private val viewModel: BookCategoryViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
    // The failure is reported through saveResult, not a separate error LiveData.
    viewModel.saveResult.value = ResultBoolean(false, e.message ?: e.toString(), null)
    }
}
