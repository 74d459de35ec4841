/*
 * Submits a new record with its category, asset and optional template, then reports success on
 * recordsState.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.Asset
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

private suspend fun NewRecordViewModel.saveRecord(record: Record,
                                                  category: RecordCategory,
                                                  asset: Asset,
                                                  template: TemplateRecord?
) {
    CommonUtils.submitRecord(recordRepository, record, category, asset, template)

    // This line runs only if the submission returns normally; if it throws, recordsState is left
    // unchanged.
    recordsState.value = CommonUtils.successWithMessage(record = record)
}
