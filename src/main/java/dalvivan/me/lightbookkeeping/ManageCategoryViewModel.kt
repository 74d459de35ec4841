/*
 * Loads a book's categories of one record type as a two-level tree, and deletes and moves
 * categories. Results go to LiveData fields for observers. Each public action goes through launch,
 * which pairs a suspend block with an error handler. Tree loading runs the repository call on
 * ImplRegistry.PRIMARY and posts after returning. Move and delete work is handed to separate
 * coroutine and handler classes that receive this view model and write to moveResultLiveData or
 * recordsLiveData.
 */
package dalvivan.me.lightbookkeeping

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.withContext
import dalvivan.me.base.core.YiYuApp
import dalvivan.me.base.database.entities.Record
import dalvivan.me.base.database.entities.RecordCategory
import dalvivan.me.bookkeeping.ui.category.manage.deleteCategoryAndRecord
import dalvivan.me.bookkeeping.ui.category.manage.reportDeleteCategoryError

class ManageCategoryViewModel(val manageCategoryRepository: ManageCategoryRepositoryImpl) : BaseViewModel() {
    var recordsLiveData: MutableLiveData<ResultBoolean<List<Record>>> = MutableLiveData()
    var categoryLiveData: MutableLiveData<ResultBoolean<RecordCategory>> = MutableLiveData()

    var categoryTreeLiveData = MutableLiveData<ResultBoolean<List<CategoryNode>>>()
    var moveResultLiveData = MutableLiveData<ResultInfo<CategoryNode>>()

    /**
     * Each parent becomes a level-0 node whose children are its level-1 nodes, sorted by ascending
     * sort, followed by one placeholder node with id -119. For example, children with sort 3 and 1
     * give [sort 1, sort 3, placeholder]. A parent with no children still gets the placeholder.
     * Any exception posts an error result instead of a tree.
     */
    fun findCategoriesWithTwoLevelByType(recordType: Int, bookId: Int) {
        launch({
            val categoryNodes = withContext(ImplRegistry.PRIMARY) {
                manageCategoryRepository.getCategories(recordType, bookId).map { itemWithChildren ->
                    val children = arrayListOf<CategoryNode>()
                    // A null child list adds nothing here, so only the placeholder follows.
                    itemWithChildren.child?.sortedBy { item -> item.sort }?.map { it ->
                        CategoryNode(it, false, arrayListOf(), 1)
                    }?.toList()?.let { list ->
                        children.addAll(list)
                    }

                    // add an item to represent 'add a new item'
                    children.add(CategoryNode(
                            RecordCategory(-119, YiYuApp.INSTANCE.getString(R.string.category_tree_add_child),
                                    "record_cat_add_child", -1, -1, 0, null, 0, 0, 480),
                            false, arrayListOf(), 1))

                    // An entry with a null parent yields null and is removed by filterNotNull,
                    // dropping its children as well.
                    itemWithChildren.parent?.let { node -> CategoryNode(node, false, children, 0) }
                }.filterNotNull()
            }
            categoryTreeLiveData.value = ResultUtils.successResult(categoryNodes)
        }, { throwable ->
            categoryTreeLiveData.value = ResultUtils.errorResultWithDefault(throwable)
        })
    }

    /**
     * This is the same object as categoryTreeLiveData, not a copy.
     */
    val itemsLiveData get() = categoryTreeLiveData

    fun launch(block: suspend () -> Unit, onError: suspend (Throwable) -> Unit) = go(block, onError)

    fun transfer(recordType: Int, bookId: Int) = findCategoriesWithTwoLevelByType(recordType, bookId)

    suspend fun queryCategoryRecords(category: RecordCategory, bookId: Int) = preDeleteCategory(category, bookId)

    /**
     * Errors from the delete pre-check go to recordsLiveData, not to categoryLiveData.
     */
    fun onDeleteCheckError(e: Throwable) {
        recordsLiveData.value = ResultUtils.errorResultWithDefault(e)
    }

    /**
     * bookId is accepted but not passed on; failures go to DeleteCategoryCoroutine2.
     */
    fun deleteCategory(category: RecordCategory, bookId: Int) =
        launch({ DeleteCategoryCoroutine(this, category)() }, DeleteCategoryCoroutine2(this))

    /**
     * Elements of records that are not Record instances are silently dropped before deletion.
     */
    fun deleteCategoryWithRecords(category: RecordCategory, records: Collection<*>) = launch(
        { deleteCategoryAndRecord(category, records.filterIsInstance<Record>()) }, { reportDeleteCategoryError(it) })

    /** A child moved under another parent posts code 3; a parent moved under another parent, 2. */
    suspend fun moveCategoryTo(node: CategoryNode, target: CategoryNode, isChild: Boolean) =
        ModifySubcategoryCoroutine(this, node, target, isChild)

    /** A child becomes a parent (ChildInvokeAction); posts code 1 with the child. */
    fun modify2Parent(child: CategoryNode) = launch({ ModifyParentCategoryCoroutine(this, child).run() }, { onMoveError(it) })

    fun onMoveError(e: Throwable) = ModifyParentCategoryErrorContinuation(this)(e)
}
