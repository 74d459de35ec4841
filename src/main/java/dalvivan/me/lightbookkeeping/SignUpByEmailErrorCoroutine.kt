package dalvivan.me.lightbookkeeping

import dalvivan.me.lightbookkeeping.ResultUtils.failureResultWithDefault

/**
 * Reports a failed email sign-up through signUpResult, using the exception's message.
 */
fun AuthViewModel.signUpByEmailError(e: Throwable) {
    signUpResult.value = failureResultWithDefault(e.message)
}
