/*
 * Holds the resume state of Pool.acquireWithTimeout, and each resume stores the result, marks
 * label and calls acquireWithTimeout again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.coroutines.jvm.internal.DebugMetadata

// Continuation state of the pool's timed acquire; resuming re-enters it with this continuation.
@DebugMetadata(
    sourceFile = "ConnectionPoolImpl.kt",
    lineNumbers = [231],
    methodName = "acquireWithTimeout-KLykuaI",
    className = "androidx.room.coroutines.Pool"
)
class PoolAcquireWithTimeoutContinuation(
    private val pool: Pool,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    @JvmField var timeoutNanos: Long = 0L
    @JvmField var local0: Any? = null
    @JvmField var local1: Any? = null
    var label: Int = 0
    var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result.value
        // Sets the sign bit while the low bits keep the step, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        // Returns the call's value unchanged, including a suspended marker.
        return pool.acquireWithTimeout(0L, null, this)
    }
}
