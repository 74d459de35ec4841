package dalvivan.me.lightbookkeeping

class ModifyPasswordCoroutine(private val viewModel: ProfileViewModel) {
    fun run(throwable: Throwable){
        // The error message may be null; failureResult receives it as is.
        viewModel.updateResult.value = failureResult(throwable.message)
    }
}
