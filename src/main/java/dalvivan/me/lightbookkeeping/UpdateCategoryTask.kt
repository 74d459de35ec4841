package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory
import kotlin.coroutines.Continuation

/**
 * Saves an edited category. A new name already used beside it (same book, type and parent) is
 * refused; the result goes to the view model's category.
 */
class UpdateCategoryTask(
    private val viewModel: EditCategoryViewModel,
    private val category: RecordCategory,
    private val originalName: String?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val dao = viewModel.categoryDao
        if (category.name != originalName && dao.getAllCategories(category.accountBookId).any {
                it.id != category.id && it.type == category.type &&
                    it.parentCatId == category.parentCatId && it.name == category.name
            }) {
            viewModel.category.value = ResultBoolean(false, category.name, null)
            return
        }
        dao.updateCategory(category)
        viewModel.category.value = ResultBoolean(true, "", category)
    }
}
