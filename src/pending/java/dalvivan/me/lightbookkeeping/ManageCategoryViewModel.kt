package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory

class ManageCategoryViewModel(val manageCategoryRepository: BookkeepingRepository) : BaseViewModel() {
    var recordsLiveData: MutableLiveData<ResultBoolean<List<Record>>> = MutableLiveData()
    var categoryLiveData: MutableLiveData<ResultBoolean<RecordCategory>> = MutableLiveData()

    var categoryTreeLiveData = MutableLiveData<ResultBoolean<List<CategoryNode>>>()
    var moveResultLiveData = MutableLiveData<ResultInfo<CategoryNode>>()

    /**
     * Builds a two-level tree: each parent node holds its sorted children plus a trailing
     * add-child placeholder.
     */
    fun findCategoriesWithTwoLevelByType(recordType: Int, bookId: Int) {
        launch({
            val categoryNodes = withContext(ImplRegistry.PRIMARY) {
                manageCategoryRepository.getCategories(recordType, bookId).map { itemWithChildren ->
                    val children = arrayListOf<CategoryNode>()
                    // Children are ordered by sort and marked level 1; a null child list still
                    // gets the placeholder, so every parent has at least one child node.
                    itemWithChildren.child?.sortedBy { item -> item.sort }?.map { it ->
                        CategoryNode(it, level = 1)
                    }?.toList()?.let { list ->
                        children.addAll(list)
                    }

                    // add an item to represent 'add a new item'
                    children.add(CategoryNode(
                            RecordCategory(-119, YiYuApp.INSTANCE.getString(R.string.category_tree_add_child),
                                    "record_cat_add_child", -1, -1),
                            false, arrayListOf(), 1))

                    // Entries with a null parent yield null and are removed by filterNotNull, so
                    // their children are dropped too.
                    itemWithChildren.parent?.let { node -> CategoryNode(node, childNodes = children) }
                }.filterNotNull()
            }
            categoryTreeLiveData.value = ResultUtils.successResult(categoryNodes)
        }, { throwable ->
            categoryTreeLiveData.value = ResultUtils.errorResultWithDefault(throwable)
        })
    }
}
