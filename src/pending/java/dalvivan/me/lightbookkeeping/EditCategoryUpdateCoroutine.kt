/*
 * Renames a category in the repository, then publishes the category as a success result.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

private suspend fun EditCategoryViewModel.updateCategory(category: RecordCategory, originalName: String) {
    categoryRepository.renameCategory(category, originalName)
    categories.value = CommonUtils.successResult(category)
}
