/*
 * Runs a suspend block on its receiver when first resumed, with label tracking progress: the first
 * resume starts the block, the second passes on its result, and any later one throws.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

/**
 * 以接收者执行挂起函数块的协程续体，首次恢复时调用该函数块
 */
class InlinedCoroutineContinuation<R, T>(
    val originalCompletion: Continuation<T>,
    val originalContext: CoroutineContext,
    parentCompletion: Continuation<Any?>,
    parentContext: CoroutineContext,
    val block: suspend R.() -> T,
    val receiver: R
) : ContinuationWithContext(parentCompletion, parentContext) {
    private var label = 0

    override fun invokeSuspend(result: Result<Any?>): Any? =
        when (label) {
            0 -> {
                label = 1
                // A failure delivered before the block starts is rethrown here.
                result.getOrThrow()
                // A suspend R.() -> T is called as a function of (R, Continuation<T>), and this
                // continuation is then resumed with the block's result.
                @Suppress("UNCHECKED_CAST")
                (block as (R, Continuation<T>) -> Any?).invoke(receiver, this as Continuation<T>)
            }
            1 -> {
                label = 2
                result.getOrThrow()
            }
            else -> error("This coroutine had already completed")
        }
}
