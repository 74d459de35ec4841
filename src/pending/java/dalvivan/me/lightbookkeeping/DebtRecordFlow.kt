/*
 * Turns each list from an upstream flow into a BillListResult.Success and passes it downstream.
 * Nothing runs until collect, which subscribes upstream with a collector that converts each list
 * through BillListResult.from and a DebtRecordListMapper wrapping the given mapper.
 */
package dalvivan.me.lightbookkeeping

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class DebtRecordFlow(
    private val upstream: Flow<List<*>>,
    private val mapper: DebtRecordMapper
) : Flow<BillListResult.Success> {

    override suspend fun collect(collector: FlowCollector<BillListResult.Success>) {
        upstream.collect(DebtRecordCollector(collector, mapper))
    }

    class DebtRecordCollector<T>(
        val collector: FlowCollector<BillListResult.Success>,
        private val mapper: DebtRecordMapper
    ) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            // The cast throws if an upstream value is not a List.
            val result = BillListResult.from(value as List<*>, DebtRecordListMapper(mapper))
            collector.emit(result)
        }
    }
}
