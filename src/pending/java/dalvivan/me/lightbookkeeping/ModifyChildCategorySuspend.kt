/*
 * Moves a category node and its direct children under another parent, placing them after the
 * target's existing children. It then saves every changed category in one call and posts success
 * to saveStatus.
 */
package dalvivan.me.lightbookkeeping

import dalvivan.me.base.database.entities.RecordCategory

suspend fun ManageCategoryViewModel.modifyChildCategorySuspend(
        originParent: CategoryNode,
        targetParent: CategoryNode
) {
    val updatedCategories: MutableList<RecordCategory> = ArrayList()

    // Move the origin parent category to the target parent
    val originParentCategory = originParent.category
    // The origin's new sortOrder is one past the target children's highest, or 1 when the target
    // has none; for example, children at 3 and 5 give 6.
    var latestSortOrder: Int = targetParent.children().map { it.category }.maxOfOrNull { it.sortOrder } ?: 0
    latestSortOrder++
    originParentCategory.sortOrder = latestSortOrder
    originParentCategory.parentId = targetParent.category.id
    updatedCategories.add(originParentCategory)

    // Move the children of origin parent
    if (originParent.hasChildren()) {
        val childrenList = originParent.children().map { it.category }.toMutableList()
        childrenList.forEach {
            // The pre-increment places the children straight after the origin in their current
            // order: origin 6, children 7, 8, and so on.
            it.sortOrder = ++latestSortOrder
            // Children become siblings of the origin under the target, not its children.
            it.parentId = targetParent.category.id
        }
        updatedCategories.addAll(childrenList)
    }

    periodUseCase.saveCategories(updatedCategories)
    saveStatus.value =
            UiState.IosBackupResultSuccess(Unit)
}
