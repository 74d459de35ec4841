package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

internal class DeleteDebtRecordCoroutine(
    private val viewModel: DebtViewModel,
) : suspend (Throwable) -> Unit {

    /** As the Java callers build it, with a continuation that is not used. */
    constructor(viewModel: DebtViewModel, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(viewModel)

    /**
     * Handles a failed delete only. The throwable becomes an error result; setting value requires
     * the main thread.
     */
    override suspend operator fun invoke(it: Throwable) {
        viewModel.deleteResultKeepOpen.value = errorResultWithDefault(it)
    }
}
