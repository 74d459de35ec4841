/*
 * Asks the repository to turn the child into a parent category, then emits a UiEvent of 1 carrying
 * that child.
 */
package dalvivan.me.lightbookkeeping

class ModifyParentCategoryContinuation(private val viewModel: ManageCategoryViewModel, private val child: Category) {
    suspend fun run()  {
        viewModel.categoryRepository.modifyToParentCategory(child)
        viewModel.modifyParentResult.setValue(UiEvent(1, data = child))
    }
}
