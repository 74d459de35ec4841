/*
 * Stores a failureResult built from the error message in the view model's bindQQResult.
 */
package dalvivan.me.lightbookkeeping

class BindInitEmailErrorHandler(private val viewModel: ProfileViewModel) {
    fun run(e: Throwable) {
        viewModel.bindQQResult.value = failureResult(e.message)
    }
}
