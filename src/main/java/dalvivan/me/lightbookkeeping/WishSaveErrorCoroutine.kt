/*
 * A suspending error handler that turns a thrown exception into the wish view model's save result.
 */
package dalvivan.me.lightbookkeeping

class WishSaveErrorCoroutine(private val viewModel: WishViewModel, @Suppress("UNUSED_PARAMETER") continuation: Any?) : suspend (Throwable) -> Unit {
    override suspend fun invoke(e: Throwable) {
        viewModel.saveResult.value = errorResultWithDefault(e)
    }
}
