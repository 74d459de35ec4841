/*
 * Holds the state of a suspended checkAndAddInstallmentRecords call on an InstallmentManager.
 * Resuming stores the result and re-enters that method with false and this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class CheckAndAddInstallmentContinuation(private val outer: InstallmentManager, continuation: Continuation<Any?>?) : ContinuationImpl(continuation) {
    var label: Int = 0
    var z0: Boolean = false
    var z1: Boolean = false
    var l0: Any? = null
    var l1: Any? = null
    var i0: Int = 0
    var i1: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // OR with Int.MIN_VALUE sets only the sign bit and keeps the lower bits, so label 2
        // becomes -2147483646.
        this.label = this.label or Int.MIN_VALUE
        return outer.checkAndAddInstallmentRecords(false, this)
    }
}
