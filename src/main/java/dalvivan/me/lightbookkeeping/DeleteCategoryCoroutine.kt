/*
 * Deletes the category through the repository, then posts it as a success to categoryLiveData; if
 * the delete throws, no result is set.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

internal class DeleteCategoryCoroutine(
    private val viewModel: ManageCategoryViewModel,
    private val category: RecordCategory,
) {

    suspend operator fun invoke() {
        viewModel.manageCategoryRepository.deleteCategory(category)
        viewModel.categoryLiveData.value = successResult(category)
    }
}
