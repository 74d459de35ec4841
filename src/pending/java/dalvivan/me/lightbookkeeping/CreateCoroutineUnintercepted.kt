/*
 * Drives a suspend lambda through a hand-written ContinuationImpl state machine; the file-level
 * suppression gives access to the standard library's internal continuation class. The label field
 * records the step: the first resume starts block, the second returns its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Runs [block] once as the coroutine body, then hands back the result it resumes with.
 */
internal class CreateCoroutineUninterceptedContinuation(
    val outerCompletion: Continuation<*>,
    val outerContext: CoroutineContext,
    completion: Continuation<Any?>?,
    context: CoroutineContext?,
    val block: suspend () -> Any?
) : ContinuationImpl(completion, context) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            // If block suspends, it returns COROUTINE_SUSPENDED and its later resume enters branch
            // 1; otherwise its value is returned at once.
            0 -> {
                label = 1
                result.getOrThrow()
                @Suppress("UNCHECKED_CAST")
                (block as Function1<Continuation<Any?>, Any?>).invoke(this)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
