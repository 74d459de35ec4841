/*
 * Error handler that posts a default failure, built from the throwable's possibly null message, to
 * updateResult.
 */
package dalvivan.me.lightbookkeeping

class ModifyUserAvatarErrorCoroutine(
    private val viewModel: ProfileViewModel
) : (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
        viewModel.updateResult.value = failureResultWithDefault(thr.message)
    }
}
