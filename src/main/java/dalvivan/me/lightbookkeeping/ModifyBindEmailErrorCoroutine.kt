/*
 * Posts a default failure result, built from the throwable's message, to the view model's
 * bindQQResult.
 */
package dalvivan.me.lightbookkeeping

internal fun ModifyBindEmailErrorCoroutine(viewModel: ProfileViewModel, e: Throwable) {
    viewModel.bindQQResult.value = ResultUtils.failureResultWithDefault(e.message)
}
