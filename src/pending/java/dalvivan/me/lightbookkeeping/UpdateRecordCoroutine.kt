/*
 * Sends the old and new record, category, both assets and template to the repository's
 * updateRecord, then publishes the new record as a success state.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

class UpdateRecordCoroutine(
    private val viewModel: RecordListViewModel,
    private val oldRecord: Record,
    private val newRecord: Record,
    private val category: RecordCategory,
    private val oldAsset: Asset,
    private val newAsset: Asset,
    private val template: TemplateRecord
) {
    suspend fun update() {
        // If this call throws, the state assignment is skipped, so observers never see newRecord
        // reported as successful.
        viewModel.recordRepository.updateRecord(
            oldRecord,
            newRecord,
            category,
            oldAsset,
            newAsset,
            template
        )

        //先更新数据库再刷新状态
        viewModel.recordsState.value = successState(data = newRecord)
    }
}
