/*
 * Collects by wrapping the downstream collector and current coroutine context in a
 * SafeFlowCollector, then runs the subclass block against it.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.coroutineContext

abstract class AbstractFlow<T> : Collector<T> {
    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeFlowCollector(collector, coroutineContext)
        try {
            // the concrete flow's block runs against the safe collector
            (this as BlockFlow<T>).block(safeCollector)
        } finally {
            // This sits in finally, so release happens even when the block throws.
            safeCollector.releaseIntercepted()
        }
    }
}
