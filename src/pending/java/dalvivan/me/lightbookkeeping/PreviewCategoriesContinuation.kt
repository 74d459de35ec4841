package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PreviewCategoriesContinuation(
    private val viewModel: AddBookViewModel,
    private val bookCategoryType: BookCreationMode,
    private val bookType: Int,
    private val bookId2CopyCategory: Int,
    private val liveData: MutableLiveData<Any?>
) {
    suspend operator fun invoke() {
        val list = withContext(Dispatchers.IO) {
            // The when covers every BookCreationMode, so a new mode must be handled here.
            val categories = when (bookCategoryType) {
                BookCreationMode.DEFAULT_CATEGORIES ->
                    RecordCategoryDefaults.getDefaultCategories(bookType, -1)
                BookCreationMode.RESOURCE_CATEGORIES ->
                    RecordCategoryDefaults.buildResourceCategories(-1)
                BookCreationMode.COPY_CATEGORIES ->
                    viewModel.categoryDao.getCategoriesByBookId(bookId2CopyCategory)
            }
            val items = mutableListOf<CategoryListItem>()
            // groupBy keeps first-seen type order: types [0,1,0] give header 0, two categories,
            // header 1, one category.
            categories.groupBy { it.type }
                .forEach { (catType, cats) ->
                    val headerItem = CategoryListItem(true, catType)
                    items.add(headerItem)
                    val list =
                        cats.map {
                            CategoryListItem(false, item = it)
                        }
                    items.addAll(list)
                }
            items
        }
        // Assigned after the IO block, on the caller's dispatcher.
        liveData.value = list
    }
}
