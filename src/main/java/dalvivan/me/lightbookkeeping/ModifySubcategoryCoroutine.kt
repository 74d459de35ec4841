/*
 * Makes origin a subcategory of target, then posts a ResultInfo carrying origin with code 3 when
 * move is set, otherwise 2.
 */
package dalvivan.me.lightbookkeeping

suspend fun ModifySubcategoryCoroutine(viewModel: ManageCategoryViewModel, origin: CategoryNode, target: CategoryNode, move: Boolean) {
    viewModel.manageCategoryRepository.modify2Subcategory(origin, target)
    val result = ResultInfo(if (move) 3 else 2, "", origin)
    viewModel.moveResultLiveData.value = result
}
