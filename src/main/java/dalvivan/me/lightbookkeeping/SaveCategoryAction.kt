package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory
import kotlin.coroutines.Continuation

/**
 * Saves a new category from the add screen: a parent (parent null) or a child of parent, last in
 * its list. A name already used beside it in the same book and type is refused. The result goes
 * to the view model's categories.
 */
class SaveCategoryAction(
    private val viewModel: CategoryViewModel,
    private val name: String,
    private val icon: String,
    private val recordType: Int,
    private val color: String?,
    private val bookId: Int,
    private val parent: RecordCategory?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {

    override suspend fun invoke() {
        val dao = viewModel.categoryRepository
        val parentId = parent?.id ?: -1
        val siblings = dao.getAllCategories(bookId)
            .filter { it.type == recordType && it.parentCatId == parentId }
        if (siblings.any { it.name == name }) {
            viewModel.categories.value = ResultBoolean(false, name, null)
            return
        }
        val sort = (siblings.maxOfOrNull { it.sort } ?: 0) + 1
        val category = RecordCategory(0, name, icon, recordType, sort, parentId, color, -1, bookId)
        category.id = dao.insertCategory(category).toInt()
        viewModel.categories.value = ResultBoolean(true, "", category)
    }
}
