/*
 * Sets the view model's result LiveData to a failure result carrying the error's message.
 */
package dalvivan.me.lightbookkeeping

class ForgetPasswordErrorContinuation(
    private val viewModel: AuthViewModel
) {
    fun invoke(e: Throwable) {
        viewModel.resultLiveData.value =
            ResultUtils.failureResultWithDefault(e.message)
    }

}
