/*
 * Feeds a LiveData builder with category records. It builds a record filter from the parameter's
 * analyze filter, keyword, start and end time and extra value, queries the view model's record
 * DAO, and collects the returned flow. Each emitted list of RecordInfo is mapped to
 * CategoryRecords on Dispatchers2.IO and then emitted into the LiveDataScope, so every emission
 * from the query yields a new LiveData value.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext
import dalvivan.me.base.database.forlist.RecordInfo
import dalvivan.me.base.helper.record.filter.buildCategoryFilter

class CategoryRecordsFetcher(
    private val viewModel: AnalyzeViewModel,
    private val categoryFilterParam: CategoryFilterParam,
) {

    /**
     * collect suspends, so invoke does not return while the query flow keeps emitting or until the
     * scope is cancelled.
     */
    suspend operator fun invoke(scope: LiveDataScope<CategoryRecords>) {
        viewModel.recordDao.queryRecords(
            CategoryRecordsQuery(
                buildCategoryFilter(
                    categoryFilterParam.analyzeFilter,
                    categoryFilterParam.keyword,
                    categoryFilterParam.startTime,
                    categoryFilterParam.endTime,
                    categoryFilterParam.extra,
                ),
                null
            )
        ).collect(CategoryRecordsCollector(scope, categoryFilterParam, viewModel))
    }

    private class CategoryRecordsCollector(
        private val scope: LiveDataScope<CategoryRecords>,
        private val categoryFilterParam: CategoryFilterParam,
        private val viewModel: AnalyzeViewModel,
    ) : FlowCollector<List<RecordInfo>> {
        override suspend fun emit(value: List<RecordInfo>) {
            // CategoryRecordMapper runs as the withContext block, keeping the mapping off the
            // collector's dispatcher; execution then returns to the original context before the
            // value is emitted.
            val categoryRecords = withContext(
                Dispatchers2.IO,
                CategoryRecordMapper(value, categoryFilterParam, viewModel)
            )
            // LiveDataScope.emit sets the LiveData value and suspends until it is set.
            scope.emit(categoryRecords)
        }
    }
}
