/*
 * Turns a child category into a parent through the repository, then posts code 1 with the child
 * only if that call did not throw.
 */
package dalvivan.me.lightbookkeeping

class ModifyParentCategoryCoroutine(private val viewModel: ManageCategoryViewModel, private val child: CategoryNode) {

    suspend fun run() {
        viewModel.manageCategoryRepository.modify2ParentCategory(child)
        viewModel.moveResultLiveData.value = ResultInfo(1, "", child)
    }

}
