package dalvivan.me.lightbookkeeping

class DeleteBookCoroutine(private val viewModel: BookDetailViewModel) {
    fun run(throwable: Throwable){
        // Publishes the failure on deleteResult; must be called on the main thread.
        viewModel.deleteResult.value = errorResult(throwable)
    }
}
