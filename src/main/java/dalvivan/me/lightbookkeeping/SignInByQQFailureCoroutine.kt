/*
 * Sets signInResult to a failure built from the exception message.
 */
package dalvivan.me.lightbookkeeping

internal fun AuthViewModel.signInByQQFailure(exception: Throwable) {
    signInResult.value = ResultUtils.failureResultWithDefault(exception.message)
}
