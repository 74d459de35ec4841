/*
 * Wraps an upstream flow so an action runs after it ends: on normal completion with a
 * context-checked collector and a null cause, on failure with the error, which is then rethrown.
 */
package dalvivan.me.lightbookkeeping

import kotlin.coroutines.coroutineContext

class OnCompletionFlow<T> constructor(
    val upStream: FlowResult<T>,
    val action: TagMenuAction,
) : FlowResult<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        try {
            upStream.collect(collector)
        } catch (e: Throwable) {
            // On failure the action gets a collector that rejects emissions
            ThrowingCollector(e).invokeActionSafely(action, e)
            throw e
        }
        val safeCollector = ContextCheckedCollector(collector, coroutineContext)
        try {
            action(safeCollector, null)
        } finally {
            // Runs even if the action throws.
            safeCollector.releaseIntercepted()
        }
    }
}
