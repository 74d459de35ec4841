/*
 * Builds a category preview for book creation. Categories come from the defaults or from another
 * book, depending on the creation mode. They are flattened into header and item rows on the IO
 * dispatcher, and the list is posted to the given LiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreviewCategoriesContinuation(
    private val viewModel: BookCategoryViewModel,
    private val bookCategoryType: BookCreationMode,
    private val bookType: Int,
    private val bookId2CopyCategory: Int,
    private val liveData: MutableLiveData<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend () -> Unit {
    override suspend fun invoke() {
        val list = withContext(Dispatchers.IO) {
            val categories = when (bookCategoryType) {
                BookCreationMode.ASSOCIATE ->
                    RecordCategoryDefaults.INSTANCE.getDefaultCategories(bookType, -1)
                BookCreationMode.DEFAULT_BY_SYSTEM ->
                    RecordCategoryDefaults.INSTANCE.buildResourceCategories(-1)
                BookCreationMode.FROM_OTHER_BOOK ->
                    viewModel.categoryDao.getAllCategories(bookId2CopyCategory)
            }
            val items = mutableListOf<CategoryListItem>()
            // groupBy keeps the order in which each type first appears and the source order within
            // each type. For example, types 1, 2, 1 for a, b, c yield header 1, a, c, header 2, b,
            // and empty input yields an empty list.
            categories.groupBy { it.type }
                .forEach { (catType, cats) ->
                    val headerItem = CategoryListItem(true, catType)
                    items.add(headerItem)
                    val list =
                        cats.map {
                            CategoryListItem(false, category = it)
                        }
                    items.addAll(list)
                }
            items
        }
        liveData.value = list
    }
}
