/*
 * Sets the view model's transfer-state LiveData to an error result built from the throwable.
 */
package dalvivan.me.lightbookkeeping

class ReimburseRecordErrorContinuation(
    private val viewModel: ReimburseViewModel
) {

    fun invoke(e: Throwable) {
        viewModel.transferState.value = errorResultWithDefault(e, null)
    }

}
