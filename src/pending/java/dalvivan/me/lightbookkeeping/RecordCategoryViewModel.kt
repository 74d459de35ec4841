/*
 * Holds LiveData UI state for records, the selected category and the save status, and removes a
 * category's period entries, deleting the category's image once its key is unused.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData

import dalvivan.me.base.core.CategoryUsageChecker
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

class RecordCategoryViewModel(
    val periodUseCase: PeriodUseCase,
    val recordManager: RecordManager,
    val assetRepository: AssetRepository,
    val accountBookRepository: AccountBookRepository,
) : ViewModelBase() {

    val records = MutableLiveData<UiState<List<Record>>>()
    val selectedCategory = MutableLiveData<UiState<RecordCategory>>()
    val saveStatus = MutableLiveData<UiState<Unit>>()

    suspend fun removeUnusedCategory(category: RecordCategory) {
        periodUseCase.removeByCategories(listOf(category))
        // This check runs after removeByCategories, so the image is deleted only when the category
        // key is no longer in use after the period removal.
        if (!CategoryUsageChecker.isUsed(
                accountBookRepository.categoryDao(),
                category.categoryKey()
            )
        ) {
            ImageFileCopier.removeCategoryImage(category.categoryKey())
        }
    }
}
