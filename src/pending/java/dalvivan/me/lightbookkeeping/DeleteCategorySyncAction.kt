package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

/**
 * Builds the action that hands the categories which still need syncing to the category sync repository.
 */
fun SyncCategoryManager.categoriesNeedSyncAction(): suspend (List<RecordCategory>) -> Unit = { categories ->
    categorySyncRepository().syncCategories(categories)
}
