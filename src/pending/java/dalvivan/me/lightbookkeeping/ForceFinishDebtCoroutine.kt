/*
 * Publishes a throwable, via errorResult, as the debt view model's errorMessage value.
 */
package dalvivan.me.lightbookkeeping

class ForceFinishDebtCoroutine(private val viewModel: DebtViewModel) {
    fun run(throwable: Throwable){
        viewModel.errorMessage.value = errorResult(throwable)
    }
}
