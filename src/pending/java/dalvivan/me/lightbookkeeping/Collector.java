/*
 * Declares collect, which takes a FlowCollector of T and a continuation.
 */
package dalvivan.me.lightbookkeeping;

public interface Collector<T> {
   Object collect(FlowCollector<? super T> collector, ContinuationCallback<? super UnitValue> continuation);
}
