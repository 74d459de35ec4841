package dalvivan.me.lightbookkeeping

class WishSaveErrorCoroutine(private val viewModel: WishViewModel) {
    /**
     * The failure is published as an error result and is not rethrown.
     */
    suspend fun run(e: Throwable) {
        viewModel.wishSaveResult.value = errorResult(e)
    }
}
