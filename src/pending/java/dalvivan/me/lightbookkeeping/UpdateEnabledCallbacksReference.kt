/*
 * Wraps a receiver as a zero-argument function that calls CallbackOwner.updateEnabledCallbacks on
 * it.
 */
package dalvivan.me.lightbookkeeping

import kotlin.jvm.internal.FunctionReference

/**
 * Bound function reference to [CallbackOwner.updateEnabledCallbacks].
 */
class UpdateEnabledCallbacksReference constructor(receiver: Any?) : FunctionReference(0, receiver, CallbackOwner::class.java, "updateEnabledCallbacks", "updateEnabledCallbacks()V", 0), Function0<Any?> {
    /**
     * Throws ClassCastException if the receiver is not a CallbackOwner.
     */
    override fun invoke(): Any? {
        (this.receiver as CallbackOwner).updateEnabledCallbacks()
        return Unit
    }
}
