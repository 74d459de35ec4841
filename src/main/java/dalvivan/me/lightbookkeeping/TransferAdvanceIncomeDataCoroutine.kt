/*
 * Error handler that puts the throwable into advanceIncomeItems as a default error result.
 */
package dalvivan.me.lightbookkeeping

class TransferAdvanceIncomeDataCoroutine(
    private val viewModel: AdvanceIncomeViewModel,
) : (Throwable) -> Unit {

    override fun invoke(thr: Throwable) {
        viewModel.advanceIncomeItems.value = errorResultWithDefault(thr)
    }
}
