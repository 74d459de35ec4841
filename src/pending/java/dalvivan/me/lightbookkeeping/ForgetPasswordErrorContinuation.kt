package dalvivan.me.lightbookkeeping

class ForgetPasswordErrorContinuation(
    private val viewModel: AuthViewModel
) {
    fun invoke(e: Throwable) {
        // Uses the raw exception message, which can be null.
        viewModel.forgetPasswordResult.value =
            CommonUtils.failureResultWithDefault(e.message, null)
    }

}
