/*
 * Applies and then undoes the thread-local changes of each ThreadContextElement in a coroutine
 * context by folding over its elements. updateThreadContext first counts such elements and picks a
 * state shape by that count: a marker for none, the lone element's own returned value for one, or
 * an AwaitState holding each element and its returned value for several. restoreThreadContext
 * takes that state back and dispatches on its shape, so the two calls must be paired with the same
 * context.
 */
package dalvivan.me.lightbookkeeping

object ThreadContextHelper {

    /**
     * Returned when the context holds no such element; restoreThreadContext checks for it by
     * identity.
     */
    val NO_THREAD_ELEMENTS = ThreadLocalMarker("NO_THREAD_ELEMENTS")

    val COUNT_ELEMENTS: Function2<Any?, CoroutineContext.Element, Any?> = object : LambdaBase<Any?>(2),
            Function2<Any?, CoroutineContext.Element, Any?> {

        override fun invoke(
            count: Any?,
            element: CoroutineContext.Element
        ): Any? {
            // The accumulator starts at 0, becomes the element itself at the first match, then 2,
            // 3 and so on: for elements A and B it goes 0, A, 2. The result is thus 0, a lone
            // element, or a count of at least 2.
            if (element is ThreadContextElement<*>) {
                (if (count is Int) count else 1).let { countTemp ->
                    return if (countTemp == 0) element else countTemp + 1
                }
            } else {
                return count
            }
        }
    }

    val FIND_ELEMENT: Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> =
        object : LambdaBase<ThreadContextElement<*>?>(2),
                Function2<ThreadContextElement<*>?, CoroutineContext.Element, ThreadContextElement<*>?> {

            // Keeps the first match and ignores any later one.
            override fun invoke(
                found: ThreadContextElement<*>?,
                element: CoroutineContext.Element
            ): ThreadContextElement<*>? =
                found ?: if (element is ThreadContextElement<*>) element else null
        }

    val UPDATE_STATE: Function2<AwaitState, CoroutineContext.Element, AwaitState> =
        object : LambdaBase<AwaitState>(2),
                Function2<AwaitState, CoroutineContext.Element, AwaitState> {

            override fun invoke(
                state: AwaitState,
                element: CoroutineContext.Element
            ): AwaitState {
                if (element is ThreadContextElement<*>) {
                    element.let { elementTemp ->
                        state.index.let {
                            // Each element's returned value is stored at the same index as the
                            // element, so restore can pair them.
                            state.results[it] = elementTemp.updateThreadContext(state.context)
                            state.deferreds[it] = elementTemp as ThreadContextElement<Any?>
                            state.index = it + 1
                        }
                    }
                }
                return state
            }
        }

    /**
     * Updates the thread context for every thread context element of the given [context]
     * and returns the state needed to restore it.
     */
    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var oldStateTemp = oldState
        // A caller may pass a count it already has; null means the elements are counted now.
        if (oldStateTemp == null) {
            oldStateTemp = context.fold(
                0,
                COUNT_ELEMENTS
            )!!
        }
        // 0 maps to the marker, a count of 2 or more to a filled AwaitState, and a lone element to
        // that element's own returned value.
        return when {
            oldStateTemp == 0 -> NO_THREAD_ELEMENTS
            oldStateTemp is Int -> context.fold(
                AwaitState(
                    context,
                    oldStateTemp
                ),
                UPDATE_STATE
            )
            else -> (oldStateTemp as ThreadContextElement<*>).updateThreadContext(context)
        }
    }

    /**
     * Restores thread context after [updateThreadContext] using the value returned from it.
     * 恢复之前的上下文信息
     */
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        when {
            oldState === NO_THREAD_ELEMENTS -> return
            oldState is AwaitState -> {
                // Elements are restored in reverse order of update: with A then B updated, B is
                // restored first, then A.
                var size = oldState.deferreds.size
                while (--size >= 0) {
                    val element = oldState.deferreds[size] as ThreadContextElement<Any?>
                    element.restoreThreadContext(context, oldState.results[size])
                }
            }
            else -> {
                // The lone element is found again by folding, because the single-element state
                // holds only its returned value, not the element.
                val element = context.fold(
                    null,
                    FIND_ELEMENT
                ) as ThreadContextElement<Any?>
                element.restoreThreadContext(context, oldState)
            }
        }
    }
}
