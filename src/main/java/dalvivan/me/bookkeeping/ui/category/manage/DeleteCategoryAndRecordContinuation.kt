package dalvivan.me.bookkeeping.ui.category.manage

import dalvivan.me.lightbookkeeping.ManageCategoryViewModel
import dalvivan.me.lightbookkeeping.successResult
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

/**
 * Deletes a category together with the given records and posts the result
 */
internal suspend fun ManageCategoryViewModel.deleteCategoryAndRecord(category: RecordCategory, records: List<Record>) {
    // The result is posted only after the repository call returns; if it throws, nothing is posted
    // here.
    manageCategoryRepository.deleteCategoryAndRecordsWithIt(category, records)
    categoryLiveData.value = successResult(category)
}
