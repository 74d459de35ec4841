/*
 * Holds the suspended state of signInSuccess in two spill slots, label and result. On resume it
 * stores the result, sets label's sign bit and re-enters AuthViewModel.signInSuccess with outer,
 * two nulls and this continuation.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation

/**
 * Continuation of [AuthViewModel.signInSuccess].
 */
class SignInSuccessContinuation(
    private val outer: AuthViewModel,
    continuation: Continuation<Any?>?,
) : ResumableContinuationBase(continuation) {
    var spill0: Any? = null
    var spill1: Any? = null
    var label = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return AuthViewModel.signInSuccess(outer, null, null, this)
    }
}
