/*
 * Sets forceFinishResult to an error state that carries the given throwable.
 */
package dalvivan.me.lightbookkeeping

class ForceFinishDebtContinuation(private val viewModel: DebtViewModel, private val e: Throwable) {
    suspend fun run() {
        viewModel.forceFinishResult.value = ViewStates.error(e)
    }
}
