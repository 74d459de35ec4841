/*
 * Wraps a flow collector so that any exception thrown while emitting downstream is stored in the
 * shared ref and then rethrown unchanged. The caller can inspect the stored failure afterwards.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.FlowCollector

class CatchingFlowCollector<T>(
    val delegate: FlowCollector<T>,
    val exceptionRef: MutableRef<Throwable?>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        try {
            delegate.emit(value)
        } catch (throwable: Throwable) {
            // remember the failure raised downstream before rethrowing it
            exceptionRef.element = throwable
            throw throwable
        }
    }
}
