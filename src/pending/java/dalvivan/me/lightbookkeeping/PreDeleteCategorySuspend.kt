/*
 * Queries the record DAO with the category's id and parentId, then publishes the result as a
 * success state in records.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

suspend fun ManageCategoryViewModel.preDeleteCategorySuspend(category: RecordCategory) {
    records.value =
            UiState.IosBackupResultSuccess(
                    database.recordDao().getCategoriesToDelete(
                            category.id,
                            category.parentId
                    )
            )
}
