/*
 * Publishes a default error result, built from the throwable, to the view model.
 */
package dalvivan.me.lightbookkeeping

class SortBookListErrorCoroutine(private val viewModel: AccountBookViewModel) {
  suspend operator fun invoke(e: Throwable) {
    viewModel.resultLiveData.value =
        ResultUtils.errorResultWithDefault(e)
  }
}
